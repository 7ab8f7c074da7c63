/*
 * Adds and removes named web-message listeners on a WebView through WebMessageSupport. Removal
 * first checks that the MESSAGE_LISTENER feature is supported and throws
 * WebFeature.unsupportedException() if it is not, then calls removeWebMessageListener(name) on the
 * WebView's boundary adapter.
 */
package com.iab.omid.library.ironsrc.utils;

import android.webkit.WebView;

import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import webfeature.WebFeature;
import webmessage.WebMessageHandler;
import webmessage.WebMessageSupport;

public class i_2 {
    public void a(WebView webView, String name, Set<String> origins, WebMessageHandler handler) {
        WebMessageSupport.addListener(webView, name, origins, handler);
    }

    public void a(WebView webView, String name) {
        int version = WebMessageSupport.featureVersion;
        WebFeature feature = WebFeature.MESSAGE_LISTENER;
        if (!feature.isSupported()) {
            throw WebFeature.unsupportedException();
        }
        ((WebViewProviderBoundaryInterface) WebMessageSupport.adapterFor(webView).boundary).removeWebMessageListener(name);
    }
}
