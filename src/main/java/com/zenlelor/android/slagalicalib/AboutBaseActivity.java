/*
 * Builds the about screen. Four icon views and the author line share one click listener that
 * tracks an analytics event and then opens a link, starts an email chooser or sends an SMS. The
 * author line and the donation text are rendered from HTML. Subclasses supply the activity used
 * for the SMS and may replace the donation text.
 */
package com.zenlelor.android.slagalicalib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelor.android.slagalicalib.common.Utils;

public abstract class AboutBaseActivity extends Activity {

    /**
     * One listener serves every link view, told apart by id. Any unmatched id falls through to
     * zenlelor_link, and the author text is the only such view.
     */
    private View.OnClickListener onLinkClick = new View.OnClickListener() {
        @Override
        public void onClick(View view){
            String link = null;
            // The first two icons each track an event and load a link string resource, then fall
            // through to the view intent below.
            if(view.getId()==AppResources.id.img_facebook){
                AppBase.instance().trackEvent("Screen-About", "Link", "Facebook");
                link = getResources().getString(AppResources.string.facebook_link);
            }
            else if(view.getId()==AppResources.id.img_twit){
                AppBase.instance().trackEvent("Screen-About", "Link", "Twiter");
                link = getResources().getString(AppResources.string.tweeter_link);
            }
            else if(view.getId()==AppResources.id.img_mail){
                AppBase.instance().trackEvent("Screen-About", "Link", "Mail");
                // The recipient comes from a string resource, and the subject is the app's full
                // name plus " - Android".
                String[] to = {getResources().getString(AppResources.string.keyops_org_email)};
                String subject = Utils.getAppFullName() + " - Android";

                Intent email = new Intent(Intent.ACTION_SEND);
                email.putExtra(Intent.EXTRA_EMAIL, to);
                email.putExtra(Intent.EXTRA_SUBJECT, subject);
                email.putExtra(Intent.EXTRA_TEXT, "");
                // This MIME type limits the chooser to apps that handle email messages.
                email.setType("message/rfc822");
                startActivity(Intent.createChooser(email, "Izaberite Email client:"));
                // Returning here keeps the view intent below from also starting.
                return;
            }
            else if(view.getId()==AppResources.id.img_share){
                AppBase.instance().trackEvent("Screen-About", "Link", "Share");

                String SMS = "Zdravo!" + "\n" + "Da li mozes da oboris moj rekord u Slagalici?" + "\n" + "Ovo je link za Slagalicu:  " + getResources().getString(AppResources.string.short_app_link);
                // Only a false result from sendSms is tracked, and it is tracked as an error
                // event.
                if(Utils.sendSms(getActivity(), SMS, "")==false) AppBase.instance().trackEvent("Error_About", "Send sms");
                return;
            }
            else link = zenlelor_link;
            // Only the two link icons and the fallback reach this point, and each of them has set
            // link, because the mail and share branches returned earlier.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(link));
            startActivity(i);
        }
    };

    /**
     * This is loaded in onCreate before any listener is attached, so the fallback branch never
     * sees it unset.
     */
    private String zenlelor_link;

    /**
     * The returned activity is the context used for sending the SMS.
     */
    public abstract Activity getActivity();


    /**
     * Returns HTML with <br> line breaks and <b> bold parts, which onCreate renders through
     * Html.fromHtml. Subclasses can override it to change the text.
     */
    public String getDonateText() {
        return "Ukoliko želite da podržite i ubrzate dalji razvoj projekta<br>" +
                "\"<b>" + Utils.getAppFullName() + "</b>\"<br>" +
                "to možete učiniti <b>BESPLATNO</b>, neograničenim brojem klikova na reklamni panel.<br><br>" +
                "Zahvaljujemo Vam na poverenju!";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.act_about);

        // It must be loaded here, before any click can arrive.
        zenlelor_link = getResources().getString(AppResources.string.keyops_org_link);

        ImageView iconfb = (ImageView) findViewById(AppResources.id.img_facebook);
        iconfb.setOnClickListener(onLinkClick);

        ImageView icontwit = (ImageView) findViewById(AppResources.id.img_twit);
        icontwit.setOnClickListener(onLinkClick);

        ImageView iconmail = (ImageView) findViewById(AppResources.id.img_mail);
        iconmail.setOnClickListener(onLinkClick);

        ImageView iconshare = (ImageView) findViewById(AppResources.id.img_share);
        iconshare.setOnClickListener(onLinkClick);

        TextView app_author = (TextView) findViewById(AppResources.id.app_author);
        app_author.setText(Html.fromHtml("Copyright &copy; <b>Example Studio</b>"), TextView.BufferType.SPANNABLE);
        app_author.setOnClickListener(onLinkClick);

        TextView app_donate = (TextView) findViewById(AppResources.id.app_donate);
        app_donate.setText(Html.fromHtml(getDonateText()), TextView.BufferType.SPANNABLE);
        // Lets anchors in the donation HTML respond to taps, such as anchors added by an override
        // of getDonateText.
        app_donate.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
