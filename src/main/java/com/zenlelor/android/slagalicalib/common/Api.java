/*
 * Sends the game's server requests. Each public method builds an ApiParams map, usually starting
 * from requiredParams, picks an endpoint through action(), and execute() hands base() plus that
 * path to a new RTask along with the callback. The hostName setting switches between two modes:
 * when it is empty, both the base and each path come from the decoded ApiUrl entries; otherwise
 * the base is the host and the path is "/" plus the Aut name. Avatar upload sends a multipart
 * entity through the second execute overload, and avatar download skips RTask and goes through
 * ImageCacheManager.
 */
package com.zenlelor.android.slagalicalib.common;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import com.talsarix.talsaRixLib.BaseApplication;

/**
 * Rest API wrapper adapter class
 */
public class Api {
    /**
     * Each constant keys one ApiUrl entry in urls, and in host mode its name() becomes the request
     * path, so renaming a constant changes the path the server receives.
     */
    public enum Aut {
        idx,
        wwr,  // word web require
        wcr,  // word computer require
        ral,  //  results ALL
        rad,  // results ADD
        upin, // user profile INIT
        upuf, // user profile UPdate FB
        upav, // user profile AVatar
        avup  // user profile AVatar UPload
    }
    
    private static final String TAG = "Api";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static Api instance = null;
    
    private final Random rnd = new Random();
    // multipliers for the result check value
    private final int[] keys = new int[] {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    
    /**
     * The constructor puts an entry for every Aut constant, so the urls.get calls in base() and
     * action() find a value in idx mode; a new constant needs an entry there as well.
     */
    private HashMap<Aut,ApiUrl> urls = new HashMap<Aut,ApiUrl>();
    
    private Api()
    {
        urls.put(Aut.wwr, new ApiUrl("l6bQipRQygXcxXAL1e2qEavYBVf6i8wC74mhIZ3A9zU="));
        urls.put(Aut.wcr, new ApiUrl("w9j+FGuBUGQj7vRd6Su+1Q=="));
        urls.put(Aut.rad, new ApiUrl("o3yoRQEJk+TvLfWReQNYv+xwavr0Ub8R0xaD7A05XDg="));
        urls.put(Aut.ral, new ApiUrl("/hxe7DpgUxfBGAMDMGt6M+xwavr0Ub8R0xaD7A05XDg="));
        
        urls.put(Aut.idx, new ApiUrl("JVimdz0bWa12A+DzMexv5LSspWKsCQ+DsnIVaiJS6Q+a6PheF0rzd+RvtTq2Ywap"));
        
        urls.put(Aut.upin, new ApiUrl("ZEiSBeP87VDyz4MMCEokTbrXez36bvYsUYdeYH8gH/w="));
        urls.put(Aut.upuf, new ApiUrl("BQvPI4pyEREu7JEpxzJPT3soADqPLzr6S2Z2X6utEvc="));
        urls.put(Aut.upav, new ApiUrl("5JHbm+fun7733epTPVzdo/yP5tFPP4ibMQF5XtAi0XXshqDKNQdfq/m9aPXUAhsm"));
        urls.put(Aut.avup, new ApiUrl("JcoCYlMWFIpwGDHOi8WntqGKqmx/t3ot2f/nbpg12+E="));
    }

    /**
     * A non-empty settings.hostName of the app data (a plain base URL such as
     * http://host:port) points the API at that server, one path per call; empty keeps idx.
     */
    private static String hostName() {
        String host = BaseApplication.getInstance().globalAppData().settings.hostName;
        return host == null ? "" : host;
    }

    private String base() {
        return hostName().isEmpty() ? urls.get(Aut.idx).url() : hostName();
    }

    private String action(Aut aut) {
        if (hostName().isEmpty()) return urls.get(aut).url();
        // Only upav gets the query template, which downloadAvatarImage fills with String.format;
        // for example, pid 42 and own 7 give "/upav?pid=42&own=7".
        return "/" + aut.name() + (aut == Aut.upav ? "?pid=%d&own=%d" : "");
    }

    private void execute(String actUrl, ApiParams params, OnResultEvent event) {
        String url = base() + actUrl;
        // A new RTask is created for each request, and the params go to execute(...) rather than
        // to the constructor.
        new RTask(url, event).execute(params);
    }

    public static Api getInstance() {
        if (instance == null) {
            instance = new Api();
        }
        return instance;
    }

    private static ApiParams requiredParams() {
        // A fresh map is built on each call, so fields that one request adds never show up in
        // another.
        ApiParams params = new ApiParams();
        params.put("uid", Settings.user_id);
        params.put("version", String.valueOf(Settings.versionCode()) );
        params.put("db_version", String.valueOf(Settings.dbVersion()) );
        params.put("os", "android");
        params.put("lng", "rs");
        return params;
    }

    public void downloadAvatarImage(long pid, OnEventStatus event) {
        // The action string goes through String.format in both modes, so pid and the user's own id
        // fill its two %d slots.
        String url = String.format(action(Aut.upav), pid, Settings.userPId());
        String full = base() + url;
        // The full URL is handed to the image cache manager, which reports back through
        // OnEventStatus instead of OnResultEvent.
        ImageCacheManager.getInstance().downloadFacebookProfilePicture(full, pid, event);
    }

    public void getResults(ResultList.ResultType type, OnResultEvent event) {
        ApiParams params = requiredParams();
        params.put("value", type.web_val);
        String atc = action(Aut.ral);
        execute(atc, params, event);
    }

    public void initUserProfile(OnResultEvent event) {
        // With no network the method returns before building any params and event is never called,
        // so callers must not wait on it.
        if (!Utils.isNetworkAvailable()) return;
        ApiParams params = requiredParams();
        params.put("nick", Settings.user_nick());
        String atc = action(Aut.upin);
        execute(atc, params, event);
    }

    public void sendResult(int result, String gvals, OnResultEvent event) {
        // Since every entry in keys is 1, value_key equals value; for example, result 150 sends
        // 150 for both.
        int skey = keys[rnd.nextInt(keys.length)];
        int rkey = skey * result;
        ApiParams params = requiredParams();
        params.put("nick", Settings.user_nick());
        params.put("value", String.valueOf(result));
        params.put("value_key", Integer.toString(rkey));
        // A null gvals leaves the parameter out, and a longer string is cut to its first 32
        // characters.
        if (gvals != null) {
            params.put("gvals", (gvals.length() > 32) ? gvals.substring(0, 32) : gvals);
        }
        String atc = action(Aut.rad);
        execute(atc, params, event);
    }

    public void sendWord(String word, boolean onWeb, OnResultEvent event) {
        ApiParams params = requiredParams();
        params.put("word", word);
        // onWeb selects the wwr endpoint; otherwise wcr is used.
        Aut aut = onWeb ? Aut.wwr : Aut.wcr;
        String atc = action(aut);
        execute(atc, params, event);
    }

    public void updateProfile(String token, OnResultEvent event) {
        ApiParams params = requiredParams();
        params.put("id", Settings.facebookId());
        params.put("name", Settings.fbName());
        params.put("gender", Settings.fbGender());
        params.put("token", token);
        String atc = action(Aut.upuf);
        execute(atc, params, event);
    }

    /**
     * Returns false without sending if the avatar file is missing or building a part throws. A
     * true result only means the request was started; the upload's outcome arrives through event.
     */
    public boolean uploadAvatarImage(OnResultEvent event) {
        Charset utf8 = Charset.forName("UTF-8");
        MultipartEntity mb = new MultipartEntity(HttpMultipartMode.STRICT, null, utf8);
        try {
            // get a filename from cache manager
            String fileName = ImageCacheManager.loaclfileName(Long.toString(Settings.userPId()));
            // get a file descriptor of a proper image file
            File jpg = new File(ImageCacheManager.getInstance().getFbImagesPath() + fileName);
            if (!jpg.exists()) return false;
            // create multipart elements
            mb.addPart("uid", new StringBody(Settings.user_id, utf8));
            mb.addPart("version", new StringBody(String.valueOf(Settings.versionCode()), utf8));
            mb.addPart("os", new StringBody("android", utf8));
            mb.addPart("file_name", new StringBody(Settings.facebookId(), utf8));
            mb.addPart("uploaded_file", new FileBody(jpg));
        } catch (Exception e) {
            return false;
        }
        String atc = action(Aut.avup);
        execute(atc, mb, event);
        return true;
    }

    private void execute(String actUrl, HttpEntity entity, OnResultEvent event) {
        String url = base() + actUrl;
        // The entity goes to the RTask constructor and execute() gets no arguments, the reverse of
        // the ApiParams overload.
        new RTask(url, event, entity).execute();
    }

}
