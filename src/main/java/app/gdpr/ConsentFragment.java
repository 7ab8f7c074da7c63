/*
 * Shows the GDPR consent screen as a non-cancelable dialog and ties it to a ConsentPresenter that
 * holds the screen's state. onCreate builds the presenter from the fragment arguments and any
 * saved state, and every later callback relies on it existing. onCreateDialog wraps the fragment
 * in a ConsentDialog, onActivityCreated connects the host activity as the presenter's
 * ConsentInfoListener, and onCreateView fills texts, links, buttons and the hint animation from
 * presenter.settings. onSaveInstanceState writes the presenter's selection into the bundle that a
 * recreated fragment's onCreate receives, and onDestroy cancels GdprManager's pending task and
 * detaches the callback.
 */
package app.gdpr;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.ironsource.CallbackRelay;

import java.util.ArrayList;
import java.util.HashSet;

import app.anim.AnimationCallback;
import app.consent.ButtonsEnabler;
import app.consent.ConsentButtonListener;
import app.consent.ConsentInfoTask;
import app.consent.ConsentPresenter;
import app.consent.DetailsToggleListener;
import app.core.GdprManager;
import app.dialogs.BaseDialogFragment;

public class ConsentFragment extends BaseDialogFragment {

    public static final int DEFAULT_VALUE;
    public ConsentPresenter presenter;
    /**
     * Read from the arguments in onCreate; when true, an activity that is not a
     * ConsentInfoListener makes onActivityCreated throw instead of being ignored.
     */
    public boolean parentMustImplementCallback;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final Dialog onCreateDialog() {
        return new ConsentDialog(this, getContext(), theme);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the fragment flag and an existing dialog are set non-cancelable, so Android does
        // not cancel the dialog on back or outside touch.
        cancelable = false;
        if (dialog != null) dialog.setCancelable(false);

        FragmentActivity activity = getActivity();
        // If the cast fails, the assignment never happens and presenter.callback keeps whatever it
        // held before.
        try {
            presenter.callback = (ConsentInfoListener) activity;
        } catch (ClassCastException e) {
            if (parentMustImplementCallback) {
                throw new ClassCastException("Parent activity must implement GDPR.IGDPRCallback interface!");
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because every later lifecycle method dereferences presenter; on
        // recreation savedInstanceState carries the keys written in onSaveInstanceState.
        presenter = new ConsentPresenter(getArguments(), savedInstanceState);
        // A missing key reads as false.
        parentMustImplementCallback = getArguments().getBoolean("ARG_PARENT_MUST_IMPLEMENT_CALLBACK");
        // The theme argument is settings.selectedIndex, applied in onCreate, which runs before the
        // dialog is created.
        setStyle(0, presenter.settings.selectedIndex);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(2131558450, container, false);
        ConsentPresenter presenter = this.presenter;
        FragmentActivity activity = getActivity();
        // One relay instance is shared by both button listeners.
        CallbackRelay choiceHandler = new CallbackRelay(this, 16);
        Toolbar toolbar = (Toolbar) view.findViewById(2131362670);
        ConsentSettings settings = presenter.settings;
        toolbar.setVisibility(settings.gdprEnabled ? View.VISIBLE : View.GONE);
        Button primaryButton = (Button) view.findViewById(2131361930);
        Button secondaryButton = (Button) view.findViewById(2131361931);
        primaryButton.setText(presenter.getStringId(9));
        secondaryButton.setText(presenter.getStringId(10));
        // Both buttons start disabled; the checkbox listener created below is given both buttons.
        primaryButton.setEnabled(false);
        secondaryButton.setEnabled(false);
        CheckBox confirmCheckBox = (CheckBox) view.findViewById(2131362037);
        confirmCheckBox.setText(presenter.getStringId(8));
        confirmCheckBox.setOnCheckedChangeListener(new ButtonsEnabler(primaryButton, secondaryButton));
        TextView servicesView = (TextView) view.findViewById(2131362698);
        int serviceTextResId;
        // Picks the services text resource for the configured language; the text is passed to
        // every getLabel call below.
        switch (settings.language) {
            case EN:
                serviceTextResId = 2131886301;
                break;
            case RS:
                serviceTextResId = 2131886299;
                break;
            case HR:
                serviceTextResId = 2131886304;
                break;
            case FR:
                serviceTextResId = 2131886303;
                break;
            case HU:
                serviceTextResId = 2131886305;
                break;
            case ES:
                serviceTextResId = 2131886302;
                break;
            case RU:
                serviceTextResId = 2131886306;
                break;
            case UA:
                serviceTextResId = 2131886307;
                break;
            case DE:
                serviceTextResId = 2131886300;
                break;
            default:
                new Resources.NotFoundException("ConsentLanguage: " + settings.language.name());
                serviceTextResId = 0;
                break;
        }
        String serviceText = activity.getString(serviceTextResId);

        // builds an HTML list of the services, each followed by its links; repeated labels are skipped
        StringBuilder builder = new StringBuilder("");
        HashSet<Object> labels = new HashSet<>();
        for (int i = 0; i < settings.services.length; i++) {
            ConsentPurposeGroup[] groups = settings.services;
            boolean noLinks = groups[i].serviceLinks.size() == 0;
            // The dedupe key is the label built with the last argument true, while the displayed
            // text uses false. If the true-labels of two groups match, only the first group and
            // its links are shown. Example: group A with two links and group B with none give a
            // bullet line for A, two indented white-bullet link lines, then a bullet line for B.
            if (labels.add(groups[i].getLabel(activity, serviceText, noLinks, true))) {
                // The line break goes between entries only, never before the first.
                if (builder.length() > 0) {
                    builder.append("<br>");
                }
                builder.append("&#8226;&nbsp;");
                builder.append(groups[i].getLabel(activity, serviceText, noLinks, false));
                for (ServiceLink link : (ArrayList<ServiceLink>) groups[i].serviceLinks) {
                    builder.append("<br>");
                    builder.append("&nbsp;&nbsp;&#9702;&nbsp;");
                    builder.append(link.toHtml());
                }
            }
        }
        servicesView.setText(Html.fromHtml(builder.toString()));
        // LinkMovementMethod makes the anchors produced by Html.fromHtml clickable.
        servicesView.setMovementMethod(LinkMovementMethod.getInstance());

        // These three strings are inserted as format arguments into the texts of slots 3, 4, 5 and
        // 7, and each slot uses its own combination and order.
        String formatArg1 = activity.getString(2131886365);
        String formatArg2 = activity.getString(2131886364);
        String formatArg3 = activity.getString(2131886363);
        ((TextView) view.findViewById(2131362691)).setText(presenter.getStringId(0));
        ((TextView) view.findViewById(2131362692)).setText(presenter.getStringId(1));
        ((TextView) view.findViewById(2131362693)).setText(presenter.getStringId(2));
        ((TextView) view.findViewById(2131362697)).setText(presenter.getStringId(6));
        TextView textView3 = (TextView) view.findViewById(2131362694);
        textView3.setText(Html.fromHtml(activity.getString(presenter.getStringId(3), formatArg3)));
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView4 = (TextView) view.findViewById(2131362695);
        textView4.setText(Html.fromHtml(activity.getString(presenter.getStringId(4), formatArg2)));
        textView4.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView5 = (TextView) view.findViewById(2131362696);
        textView5.setText(Html.fromHtml(activity.getString(presenter.getStringId(5), formatArg1, formatArg2)));
        textView5.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView7 = (TextView) view.findViewById(2131362699);
        textView7.setText(Html.fromHtml(activity.getString(presenter.getStringId(7), formatArg2, formatArg3)));
        textView7.setMovementMethod(LinkMovementMethod.getInstance());

        ViewGroup hintGroup = (ViewGroup) view.findViewById(2131362283);
        // When this resource flag is true, the hint is hidden and gets neither a click listener
        // nor the animation.
        if (activity.getResources().getBoolean(2131034117)) {
            hintGroup.setVisibility(View.GONE);
        } else {
            hintGroup.setOnClickListener(new DetailsToggleListener(presenter, view, hintGroup));
            // fades the hint out and back in
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(hintGroup, "alpha", new float[]{1.0F, 0.2F});
            // One pass lasts 1600 ms: alpha falls from 1.0 to 0.2 over 900 ms, then rises back
            // over 700 ms.
            fadeOut.setDuration(900L);
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(hintGroup, "alpha", new float[]{0.2F, 1.0F});
            fadeIn.setDuration(700L);
            (presenter.hintAnimation = new AnimatorSet()).play(fadeIn).after(fadeOut);
            presenter.hintAnimation.addListener(new AnimationCallback(presenter, 7));
            presenter.hintAnimation.start();
        }
        // The final argument, 0 for primary and 1 for secondary, is the only difference between
        // the two listeners.
        primaryButton.setOnClickListener(new ConsentButtonListener(presenter, view, activity, choiceHandler, 0));
        secondaryButton.setOnClickListener(new ConsentButtonListener(presenter, view, activity, choiceHandler, 1));

        int titleResId;
        // Same languages as the services switch, here mapped to title resources.
        switch (this.presenter.settings.language) {
            case EN:
                titleResId = 2131886279;
                break;
            case RS:
                titleResId = 2131886277;
                break;
            case HU:
                titleResId = 2131886283;
                break;
            case HR:
                titleResId = 2131886282;
                break;
            case DE:
                titleResId = 2131886278;
                break;
            case FR:
                titleResId = 2131886281;
                break;
            case ES:
                titleResId = 2131886280;
                break;
            case UA:
                titleResId = 2131886285;
                break;
            case RU:
                titleResId = 2131886284;
                break;
            default:
                titleResId = 0;
                new Resources.NotFoundException("ConsentLanguage: " + this.presenter.settings.language.name());
                break;
        }
        dialog.setTitle(titleResId);
        return view;
    }

    @Override
    public final void onDestroy() {
        GdprManager manager = GdprManager.getInstance();
        // A running consent info task is cancelled with interruption, and the manager's reference
        // is cleared so it no longer points at that task.
        AsyncTask pendingTask = (ConsentInfoTask) manager.pendingTask;
        if (pendingTask != null) {
            pendingTask.cancel(true);
            manager.pendingTask = null;
        }
        // Detaches the activity from the presenter before the base class tears down.
        presenter.callback = null;
        super.onDestroy();
    }

    /**
     * Empty override: the base class's onDismiss is not called.
     */
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }

    @Override
    public final void onSaveInstanceState(Bundle outInstanceState) {
        super.onSaveInstanceState(outInstanceState);
        ConsentPresenter presenter = this.presenter;
        ConsentStatus selected = presenter.selectedConsent;
        if (selected != null) {
            // Saved as the enum ordinal, so reordering ConsentStatus changes what existing saved
            // states mean; with no selection the key is left out.
            outInstanceState.putInt("KEY_SELECTED_CONSENT", selected.ordinal());
        }
        outInstanceState.putBoolean("KEY_AGE_CONFIRMED", presenter.ageConfirmed);
        outInstanceState.putIntegerArrayList("KEY_EXPLICITLY_CONFIRMED_SERVICES", presenter.confirmedServices);
    }
}
