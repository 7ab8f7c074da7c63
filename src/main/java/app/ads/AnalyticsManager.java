/*
 * Wraps the app's analytics logger and a server event reporter in a lazily created singleton.
 * initWrapper builds the logger reflectively from the context. Until it succeeds, analytics stays
 * null and each log method returns without doing anything. sendEventToServer builds a JSON body of
 * app and session fields, wires a request to a network stack and its listeners, and enqueues it on
 * the shared request queue. context must be assigned before initWrapper or sendEventToServer is
 * called.
 */
package app.ads;

import analytics.AnalyticsLogger;

import http.Request;
import http.RequestQueue;

import api.JsonRequest;
import api.NetworkRequests;
import api.ResponseListener;

import app.support.ValueMappers;


import com.talsarix.talsaRixLib.BaseApplication;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.firebase_auth_api.LoggingListener;
import com.talsarix.talsaRixLib.firebase.FirebaseWrapper;
import com.ironsource.CallbackRelay;

import net.NetworkStack;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class AnalyticsManager {
    public static AnalyticsManager instance = null;
    /**
     * AdManager sets this when it enables analytics collection, so collection is switched on only
     * once.
     */
    public boolean initialized;
    public Context context;

    // Firebase Analytics Package
    public AnalyticsLogger analytics;


    /**
     * Created on the first call with no logger and no context; callers assign context afterwards.
     */
    public static AnalyticsManager getInstance(){
        if(instance == null) {
            AnalyticsManager adMan = new AnalyticsManager();

            adMan.analytics = null;
            instance = adMan;
        }

        return instance;
    }


    /**
     * Sends one label/value event to the server. The request is enqueued here and its completion
     * comes back through the listeners and callback on the network stack.
     */
    public final void sendEventToServer(String label, String value){
        int versionCode = 0;
        try {
            // If the package lookup fails, versionCode stays 0 and the event is still sent.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }

        // store and bundle_id are fixed numbers; version, os_version, client_id and session_no
        // describe the installation and the current session.
        HashMap<String, Object> params = new HashMap<>();
        params.put("store", 1);
        BaseApplication.getInstance().globalAppData().settings.getClass();
        params.put("bundle_id", 501);
        params.put("version", versionCode);
        params.put("os_version", Build.VERSION.SDK_INT);
        params.put("client_id", BaseApplication.getInstance().clientId());
        params.put("session_no", BaseApplication.getInstance().sessionNumber());
        params.put("event", label);
        params.put("value", value);

        RequestQueue queue = NetworkRequests.queue;
        LoggingListener listener = new LoggingListener(this, 26);
        JSONObject body = new JSONObject(params);
        // The stack and the request point at each other: the stack holds the request, both
        // listeners and the callback, and both listeners are built on the same stack.
        CallbackRelay callback = new CallbackRelay(listener, 14);
        NetworkStack stack = new NetworkStack();
        ResponseListener responseListener = new ResponseListener(stack);
        stack.responseListener = responseListener;
        ResponseListener errorListener = new ResponseListener(stack);
        stack.errorListener = errorListener;
        stack.callback = callback;
        Request request = new JsonRequest(stack, body, responseListener, errorListener);
        stack.request = request;

        // Enqueue the request on the shared request queue
        RequestQueue requestQueue = NetworkRequests.queue;
        requestQueue.getClass();
        request.requestQueue = requestQueue;
        // Locks the current-request set so that adds from several threads do not interleave.
        synchronized ((Set) requestQueue.currentRequests) {
            ((Set) requestQueue.currentRequests).add(request);
        }
        // incrementAndGet starts sequences at 1 and keeps them unique across threads; the number
        // is set before the request enters either queue.
        request.sequence = ((AtomicInteger) requestQueue.sequenceGenerator).incrementAndGet();
        request.addMarker("add-to-queue");
        requestQueue.notifyRequestAdded();
        // A request that must not be cached goes straight to the network queue; any other request
        // goes to the cache queue.
        if (!request.shouldCache) {
            ((PriorityBlockingQueue) requestQueue.networkQueue).add(request);
        } else {
            ((PriorityBlockingQueue) requestQueue.cacheQueue).add(request);
        }

        // Records the time of this send under anl_last_event_time.
        nn.A().edit().putLong("anl_last_event_time", ValueMappers.currentTimeMillis()).commit();
    }


    /**
     * Every reflection failure caught here is rethrown unchanged to the caller, and analytics
     * keeps its previous value.
     */
    @SuppressWarnings("unchecked")
    public final void initWrapper() throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {

        Class<FirebaseWrapper> aClass = null;
        Constructor<FirebaseWrapper> constructor;
        Object wrapper;

        try{
            aClass = (Class<FirebaseWrapper>) FirebaseWrapper.class;
            constructor = aClass.getDeclaredConstructor(Context.class);
            // setAccessible lets the constructor be called even when it is not public.
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            new StringBuilder().append("initWrapper::NoSuchMethodException: ").append(e.getMessage());
            throw e;
        } catch (SecurityException e) {
            new StringBuilder().append("initWrapper::SecurityException: ").append(e.getMessage());
            throw e;
        }

        try {
            wrapper = constructor.newInstance(this.context);
        } catch (IllegalArgumentException e) {
            new StringBuilder().append("initWrapper::IllegalArgumentException: ").append(e.getMessage());
            throw e;
        } catch (InstantiationException e) {
            new StringBuilder().append("initWrapper::InstantiationException: ").append(e.getMessage());
            throw e;
        } catch (IllegalAccessException e) {
            new StringBuilder().append("initWrapper::InstantiationException: ").append(e.getMessage());
            throw e;
        }

        // The cast throws ClassCastException if the created object is not an AnalyticsLogger.
        analytics = (AnalyticsLogger) wrapper;
    }



    /**
     * Logs select_content with content_type always set to leave_app; id and name go in as item_id
     * and item_name.
     */
    public final void logSelectContent(String id, String name){
        if(analytics == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("item_name", name);
        bundle.putString("content_type", "leave_app");
        logEvent(bundle, "select_content");

    }

    /**
     * Passes the bundle straight to the logger, or does nothing while analytics is null.
     */
    public final void logEvent(Bundle bundle, String eventName){
        if(analytics == null) {
            return;
        }

        analytics.logEvent(eventName, bundle);
    }

    /**
     * Example: ("level_end", "score", 42) puts the int 42 under score. A Long, a null or any other
     * type adds nothing, but the event is still logged with an empty bundle.
     */
    public final void logEventWithParam(String eventName, String paramName, Object paramValue){
        if(analytics == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if(paramValue instanceof String){
            bundle.putString(paramName, (String) paramValue);
        } else if(paramValue instanceof Integer){
            bundle.putInt(paramName, ((Integer) paramValue).intValue());
        } else if(paramValue instanceof Double){
            bundle.putDouble(paramName, ((Double) paramValue).doubleValue());
        }
        logEvent(bundle, eventName);
    }
}
