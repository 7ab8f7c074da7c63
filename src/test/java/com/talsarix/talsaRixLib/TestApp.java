package com.talsarix.talsaRixLib;

import android.app.Activity;
import android.os.Bundle;

import com.zenlelor.android.slagalica.App;
import com.zenlelor.android.slagalicalib.common.TimeManager;

import org.robolectric.shadows.ShadowChoreographer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

import app.ads.AdManager;
import app.ads.AnalyticsManager;
import app.crashlytics.StorageManager;
import events.AppEvents;
import server.ResultsServer;
import storage.prefs.ObfuscatedPrefs;

/**
 * The program's App, started as in a fresh process for every test (robolectric.properties names
 * it): the ad library's singletons and the game clock, which outlive a test in this JVM, are
 * dropped first, and frames run as they come (another test may have paused them). Its hostName
 * points Api at a results server stand-in of its own on a free loopback port, so no test reaches
 * the code's own addresses. When the test ends, the real-clock timers of its screens, its App, ads
 * and game clock stop, and its screens leave the game's event bus, as their onDestroy would: a timer
 * task or event reaching an old screen in a later test would have that screen's window ask for a
 * layout pass there, which holds back every later message of that test's main looper.
 */
public class TestApp extends App {
    private static ResultsServer results;
    private final List<Activity> screens = new ArrayList<>();

    /** The results server stand-in of the running test's App. */
    public static ResultsServer results() {
        return results;
    }

    @Override
    public void onCreate() {
        AdManager.instance = null;
        AnalyticsManager.instance = null;
        StorageManager.instance = null;
        ObfuscatedPrefs.cachedKey = null;
        try {
            Field clock = TimeManager.class.getDeclaredField("instance");
            clock.setAccessible(true);
            clock.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                screens.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        ShadowChoreographer.setPaused(false);
        super.onCreate();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            results = new ResultsServer(new InetSocketAddress(loopback, 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        globalAppData().settings.hostName = "http://" + loopback.getHostAddress() + ":" + results.getPort();
    }

    @Override
    public void onTerminate() {
        results.stop();
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object holder : new Object[] {this, AdManager.instance, TimeManager.instance(), screens}) {
            stopTimers(holder, seen);
        }
        AppEvents.instance().listeners.clear();
        super.onTerminate();
    }

    /** Stops each Timer that object holds, through its collections and the fields of own classes. */
    private static void stopTimers(Object object, Set<Object> seen) {
        if (object instanceof Timer) {
            stop((Timer) object);
            return;
        }
        if (object == null || !seen.add(object)) {
            return;
        }
        if (object instanceof Collection || object instanceof Map || object instanceof Object[]) {
            Object[] items = object instanceof Collection ? ((Collection<?>) object).toArray()
                    : object instanceof Map ? ((Map<?, ?>) object).values().toArray() : (Object[]) object;
            for (Object item : items) {
                stopTimers(item, seen);
            }
            return;
        }
        for (Class<?> type = object.getClass(); type != null
                && !type.getName().matches("(android|androidx|java|javax|kotlin|org)\\..*");
                type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    stopTimers(field.get(object), seen);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Cancels the timer once the task it may be running has ended, so that task posts no later. */
    private static void stop(Timer timer) {
        CountDownLatch idle = new CountDownLatch(1);
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    idle.countDown();
                }
            }, 0);
            idle.await();
        } catch (IllegalStateException e) {
            return; // cancelled already
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        timer.cancel();
    }
}
