// Stand-in for the UMP SDK's form view: a plain form asking for consent to personalised ads, with
// an agree and a disagree button. A choice is recorded in the SDK's storage ("consent_choice"),
// the status becomes OBTAINED and the form closes.
package support;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ConsentFormView extends LinearLayout {
    public final ConsentFormData formData;
    public final Handler handler = new Handler(Looper.getMainLooper());
    final Button agree;
    final Button disagree;

    ConsentFormView(Context context, ConsentFormData formData) {
        super(context);
        this.formData = formData;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setText("This app and its ad partners ask for your consent to use your data for personalised ads.");
        addView(text);
        agree = new Button(context);
        agree.setText("Agree");
        agree.setOnClickListener(v -> sendEvent("UMP_formChoice", "consent"));
        addView(agree);
        disagree = new Button(context);
        disagree.setText("Do not agree");
        disagree.setOnClickListener(v -> sendEvent("UMP_formChoice", "no_consent"));
        addView(disagree);
    }

    /**
     * The form's events: "UMP_messagePresented" marks it shown; "UMP_formChoice" records the
     * choice given as value.
     */
    public void sendEvent(String name, String value) {
        if ("UMP_messagePresented".equals(name)) {
            formData.presented = true;
        } else if ("UMP_formChoice".equals(name)) {
            agree.setEnabled(false);
            disagree.setEnabled(false);
            formData.core.sdk.information.storage.preferences.edit()
                    .putString("consent_choice", value).putInt("consent_status", 3).commit();
            formData.core.dismiss(null);
        }
    }
}
