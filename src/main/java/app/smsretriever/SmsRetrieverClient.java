/*
 * A client type for the SMS retriever API that adds nothing to ApiClient; its constructor passes
 * all four arguments through unchanged.
 */
package app.smsretriever;

import android.content.Context;

import apibase.ApiClient;
import apicommon.ApiOptions;
import apicommon.ApiSettings;
import apidefs.ApiDescriptor;

public final class SmsRetrieverClient extends ApiClient {
        public SmsRetrieverClient(Context context, ApiDescriptor descriptor, ApiOptions options, ApiSettings settings) {
            super(context, descriptor, options, settings);
        }
}
