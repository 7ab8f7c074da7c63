/*
 * Declares three ApiFeature constants with ids 1 to 3; ALL lists them as autofill, retrieve and
 * consent, and SMS_RETRIEVE is also exposed on its own.
 */
package app.smsretriever;

import features.ApiFeature;

public abstract class SmsApiFeatures {

    public static final ApiFeature SMS_RETRIEVE;
    public SmsApiFeatures() {
    }
    public static final ApiFeature[] ALL;
static {
        ApiFeature codeAutofill = new ApiFeature(2L, "sms_code_autofill");
        SMS_RETRIEVE = new ApiFeature(1L, "sms_retrieve");
        ALL = new ApiFeature[]{codeAutofill, SMS_RETRIEVE, new ApiFeature(3L, "user_consent")};
    }
}
