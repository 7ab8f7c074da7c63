/*
 * Decides whether share content can be shown and builds its app call along one of three paths
 * chosen by an integer mode: 0 posts to the feed, 1 hands off to a native share flow, and any
 * other value uses the web share dialog. canShow and createAppCall cast their Parcelable to
 * ShareContent and dispatch on the same mode, and each build path first logs the share against the
 * owning dialog.
 */
package social.share;

import config.AnalyticsConfig;

import social.callback.NativeShareCallback;

import social.dialog.BundleUtils;
import social.dialog.DeviceInfo;
import social.dialog.DialogFeature;
import social.dialog.ModeHandler;

import social.error.ShareException;

import social.feed.ContentValidator;
import social.feed.FeedContent;

import social.model.LinkContent;
import social.model.OpenGraphAction;
import social.model.OpenGraphContent;
import social.model.ShareContent;

import mapping.ConverterFunction;

import util.JsonConverter;

import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.bj;
import com.google.android.gms.internal.ads.nn;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareModeHandler extends ModeHandler {

    public int mode = 0;
    public final ContentShareDialog dialog;

    /**
     * Normalises the mode: 1 and 2 pass through and any other value becomes 0, so for example 5
     * yields the feed path; the third argument is not read.
     */
    public ShareModeHandler(ContentShareDialog dialog, int mode, int dummy) {
        this(dialog, mode == 1 ? 1 : (mode == 2 ? 2 : 0));
    }

    @Override
    public final DeviceInfo createAppCall(Parcelable d) {
        switch (this.mode) {
            case 0: return this.createAppCallContent((ShareContent) d);
            case 1: return this.createAppCallContent((ShareContent) d);
            default: return this.createAppCallContent((ShareContent) d);
        }
    }

    @Override
    public final boolean canShow(Parcelable d) {
        switch (this.mode) {
            case 0: return this.canShowContent((ShareContent) d);
            case 1: return this.canShowContent((ShareContent) d);
            default: return this.canShowContent((ShareContent) d);
        }
    }

    public ShareModeHandler(ContentShareDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public final boolean canShowContent(ShareContent d) {
        switch (this.mode) {
            // instanceof is false for null, so null content is rejected here without an explicit
            // check.
            case 0: return (d instanceof LinkContent) || (d instanceof FeedContent);
            case 1:
                // Native sharing needs a feature registered for the content's concrete class and
                // nn.B not returning -1 for it; null content yields no feature and so false.
                DialogFeature feature = d != null ? ContentShareDialog.getFeature(d.getClass()) : null;
                return feature != null && nn.B(feature) != -1;
            default: return (d != null &&
                    (LinkContent.class.isAssignableFrom(d.getClass()) || OpenGraphContent.class.isAssignableFrom(d.getClass())));
        }
    }

    public final DeviceInfo createAppCallContent(ShareContent d) {
        switch (this.mode) {
            case 0:
                ContentShareDialog.logDialogShare(this.dialog, this.dialog.activity != null ? this.dialog.activity : null, d, ShareMode.FEED);
                DeviceInfo appCall = this.dialog.createAppCall();
                Bundle params2 = null;
                // Link content is validated with the ContentValidator kept in bj.b, created on
                // first use, then mapped to feed keys: title becomes name, contentUrl becomes link
                // and imageUrl becomes picture, with null URLs giving null strings.
                if (d instanceof LinkContent) {
                    LinkContent shareFeedContent = (LinkContent) d;
                    if (bj.b == null) {
                        bj.b = new ContentValidator(null);
                    }

                    bj.v(shareFeedContent, bj.b);
                    params2 = new Bundle();
                    BundleUtils.putString("name", params2, shareFeedContent.title);
                    BundleUtils.putString("description", params2, shareFeedContent.description);
                    BundleUtils.putString("link", params2, shareFeedContent.contentUrl == null ? null : shareFeedContent.contentUrl.toString());
                    BundleUtils.putString("picture", params2, shareFeedContent.imageUrl == null ? (String) null : shareFeedContent.imageUrl.toString());
                } else {
                    // Anything that is not LinkContent is cast to FeedContent, so content that
                    // canShowContent rejects in this mode fails here; its seven fields are copied
                    // under keys of the same name.
                    FeedContent shareLinkContentx = (FeedContent) d;
                    params2 = new Bundle();
                    BundleUtils.putString("to", params2, shareLinkContentx.to);
                    BundleUtils.putString("link", params2, shareLinkContentx.link);
                    BundleUtils.putString("picture", params2, shareLinkContentx.picture);
                    BundleUtils.putString("source", params2, shareLinkContentx.source);
                    BundleUtils.putString("name", params2, shareLinkContentx.name);
                    BundleUtils.putString("caption", params2, shareLinkContentx.caption);
                    BundleUtils.putString("description", params2, shareLinkContentx.description);
                }

                nn.T(appCall, "feed", params2);
                return appCall;

            case 1:
                ContentShareDialog.logDialogShare(this.dialog, this.dialog.activity != null ? this.dialog.activity : null, d, ShareMode.NATIVE);

                // Native content is validated against a separate lazily created instance in bj.c,
                // not the ContentValidator used by the feed and web paths.
                if (bj.c == null) {
                    bj.c = new AnalyticsConfig(null);
                }

                bj.v(d, bj.c);
                DeviceInfo appCall1 = this.dialog.createAppCall();
                // The feature is looked up again from the content's class, as in canShowContent.
                nn.R(appCall1, new NativeShareCallback(this, appCall1, d), ContentShareDialog.getFeature(d.getClass()));
                return appCall1;
            default:
                ContentShareDialog.logDialogShare(this.dialog, this.dialog.activity != null ? this.dialog.activity : null, d, ShareMode.WEB);
                DeviceInfo appCall2 = this.dialog.createAppCall();
                // Validation runs before branching, so link and Open Graph content both go through
                // the same ContentValidator.
                if (bj.b == null) {
                    bj.b = new ContentValidator(null);
                }

                bj.v(d, bj.b);
                Bundle params = null;

                if (d instanceof LinkContent) {
                    ShareContent shareLinkContent = (LinkContent) d;
                    params = new Bundle();
                    // Only href is sent for a link, so a null contentUrl leaves the bundle empty.
                    if (shareLinkContent.contentUrl != null) {
                        BundleUtils.putString("href", params, shareLinkContent.contentUrl.toString());
                    }
                } else {
                    OpenGraphContent shareOpenGraphContent = (OpenGraphContent) d;
                    params = new Bundle();
                    OpenGraphAction action = shareOpenGraphContent.action;
                    // action_type comes from the og:type entry of the action's bundle.
                    BundleUtils.putString("action_type", params, action.bundle.getString("og:type"));

                    try {
                        // The action is converted and turned into JSON; a null result omits
                        // action_properties, while a JSONException is rethrown as ShareException
                        // with the cause attached.
                        JSONObject ogJSON = nn.P(JsonConverter.convert(action, new ConverterFunction(20)), false);
                        if (ogJSON != null) {
                            BundleUtils.putString("action_properties", params, ogJSON.toString());
                        }
                    } catch (JSONException e) {
                        throw new ShareException("Unable to serialize the ShareOpenGraphContent to JSON", e);
                    }
                }

                // The dialog name mirrors the content branch: share for links and share_open_graph
                // for Open Graph content.
                String dialogName = null;
                if (d instanceof LinkContent) {
                  dialogName = "share";
                } else if (d instanceof OpenGraphContent) {
                    dialogName = "share_open_graph";
                }

                nn.T(appCall2, dialogName, params);
                return appCall2;
        }
    }


}
