/*
 * Holds a consent status code, a values list and an unset flag, plus a helper that fetches one
 * JSON object over HTTP.
 */
package app.gdpr;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsentInfoState {
    public int status = 1;
    public final ArrayList values = new ArrayList<>();
    public boolean consentUnset = false;

    /**
     * Opens a GET with the given read and connect timeouts in milliseconds, reads the whole body
     * line by line with a newline after each line, and parses the text as one JSON object; the
     * connection is disconnected once reading ends, whether parsing succeeds or not.
     */
    public static JSONObject fetchJson(URL object, int readTimeout, int connectTimeout) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) object.openConnection();
        connection.setRequestMethod("GET");
        connection.setReadTimeout(readTimeout);
        connection.setConnectTimeout(connectTimeout);
        connection.connect();

        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            StringBuilder response = new StringBuilder();
            String line;

            while ((line = bufferedReader.readLine()) != null) {
                response.append(line).append("\n");
            }

            return new JSONObject(response.toString());
        } finally {
            connection.disconnect();
        }
    }

    public final void reset() {
        status = 1;
        values.clear();
        consentUnset = false;
    }
    /**
     * null gives status 1 with consentUnset true; true gives 2 and false gives 3, both with
     * consentUnset false.
     */
    public final void setConsent(Boolean consented) {
        reset();
        if (consented == null) {
            consentUnset = true;
        } else {
            status = consented ? 2 : 3;
        }
    }
}
