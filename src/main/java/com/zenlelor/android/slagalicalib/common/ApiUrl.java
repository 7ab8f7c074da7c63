/*
 * Holds a Base64 string and turns it into text on the first url() call through Utils.decrypt, then
 * caches the result. If decryption throws, the encoded string is returned and the next call tries
 * again.
 */
package com.zenlelor.android.slagalicalib.common;

public class ApiUrl {
    private String url;
    private boolean decoded = false;
    public ApiUrl(String encoded) {
        url = encoded;
    }
    public String url() {
        synchronized (url) {
            if (!decoded) {
                byte[] decs = Base64.decode(url);
                try {
                    url = new String(Utils.decrypt(decs));
                    decoded = true;
                } catch (Exception ex) {
                }
            }
            return url;
        }
    }
}
