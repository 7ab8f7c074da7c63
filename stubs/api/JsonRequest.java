// Stand-in for the analytics client's JSON POST. The maker's server is not available: the body goes
// to the URL in the system property "analytics.server.url" (by default the stand-in server of
// server/AnalyticsServer on this machine), and the answer or failure to the listeners, on the main
// thread.
package api;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import http.Request;
import net.NetworkStack;

public final class JsonRequest extends Request {
    public final NetworkStack stack;
    public final JSONObject body;
    public final ResponseListener listener;
    public final ResponseListener errorListener;

    public JsonRequest(NetworkStack stack, JSONObject body, ResponseListener listener, ResponseListener errorListener) {
        this.stack = stack;
        this.body = body;
        this.listener = listener;
        this.errorListener = errorListener;
        this.shouldCache = false;
    }

    @Override
    public void send() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            URL url = new URL(System.getProperty("analytics.server.url", "http://localhost:8765/events"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            String text = answer.toString("UTF-8");
            if (code < 400) {
                main.post(() -> listener.onResponse(text));
            } else {
                main.post(() -> errorListener.onErrorResponse(new Exception("HTTP " + code + ": " + text)));
            }
        } catch (Exception e) {
            main.post(() -> errorListener.onErrorResponse(e));
        }
    }
}
