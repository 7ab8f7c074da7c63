/*
 * Base Application that publishes itself through a static instance, builds the app configuration
 * at startup and sends screen and event tracking to a lazily created Firebase Analytics object.
 * getContext, getInstance and getBaseConfiguration read fields that onCreate sets, so they give
 * usable values only after it runs. Every tracking method returns early when isTrackerEnabled is
 * false, and getAnalytics then returns null. Subclasses supply the activity class for each screen
 * and the initial configuration.
 */
package com.zenlelor.android.slagalicalib;

import L0.FragmentConfig;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenlelor.android.slagalicalib.common.TimeManager;
import com.zenlelor.android.slagalicalib.model.AppBaseConfiguration;

/**
 *     Bazna aplikaciona klasa koja čuva singltone podatke za aplikaciju
 */
@Deprecated
abstract class BaseAppOld extends Application {
	
	private static BaseAppOld	instance;

	public BaseAppOld() {
	}
	
	public static Context getContext(){
		return instance.getApplicationContext();			
	}
	public static BaseAppOld getInstance(){		
		return instance;
	}
	
	/**
	 * Despite the name, holds wall-clock milliseconds taken when the application object is
	 * constructed.
	 */
	private long realtimeSinceStartup = System.currentTimeMillis();
	
	public long realtimeSinceStartup() {
		return realtimeSinceStartup;
	}	

	private Activity mMainActivity = null;
	/**
	 * The old reference is cleared and a garbage collection requested before the new one is
	 * stored; passing null simply drops the current activity.
	 */
	public synchronized void setMainActivity(Activity mainActivity) {
		if (mMainActivity!=null) {
			mMainActivity = null;			
			System.gc();			
		}
		mMainActivity = mainActivity;
	}
	
	public boolean isTrackerEnabled() {
		return true;
	}	
		
	private FirebaseAnalytics mAnalytics = null;
	/**
	 * Synchronized so concurrent callers share one instance; collection is switched on once, when
	 * that instance is created.
	 */
	synchronized public FirebaseAnalytics getAnalytics() {		
		if (!getInstance().isTrackerEnabled()) {
			return null;
		}
		
		if (mAnalytics==null) {
			mAnalytics = FirebaseAnalytics.getInstance(getContext());
			mAnalytics.setAnalyticsCollectionEnabled(true);
		}
		return mAnalytics;
	}
	
	private AppBaseConfiguration mBaseConfiguration = null;
	public AppBaseConfiguration getBaseConfiguration() {
		return mBaseConfiguration;
	}
	
    public abstract Class<?> getMainActivityClass();		
    public abstract Class<?> getKoZnaZnaActivityClass();
    public abstract Class<?> getSpojniceActivityClass();
    public abstract Class<?> getAsocijacijeActivityClass();
    public abstract Class<?> getSlagalicaActivityClass();
    public abstract Class<?> getMastermindActivityClass();
    public abstract Class<?> getDodavanjeActivityClass();
    public abstract Class<?> getNumbermindActivityClass();
    public abstract Class<?> getAboutActivityClass();

    public abstract AppBaseConfiguration getInitBaseConfiguration();

	@Override
	public void onCreate() {
		
        // Set first, so code run later in startup can already reach getInstance and
        // getBaseConfiguration.
        instance = this;
    	mBaseConfiguration = getInitBaseConfiguration();

		super.onCreate();		
		
		// The returned TimeManager is discarded; the call only makes sure it is obtained during
		// startup.
		TimeManager.instance();

		MobileAds.initialize(this);
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

		Context applicationContext = getApplicationContext();
		synchronized (FragmentConfig.class) {
			FragmentConfig.init(applicationContext);
		}
	}
	
    public void trackScreen(String screenName)
    {
        // Stored even when tracking is off, so lastScreenName reflects the latest call either way.
        mLastScreenName = screenName;                
              
        if (!getInstance().isTrackerEnabled()) {
            return;
        }
                
        Bundle bundle = new Bundle();
        bundle.putString("screenName", screenName);                
        // getAnalytics() creates the instance on first use.
        getAnalytics().logEvent("screen_view", bundle);
    }

    public void logEvent(String event, Bundle params) {
    	if (!getInstance().isTrackerEnabled()) {
    		return;
    	}
    	
    	getAnalytics().logEvent(event, params);
    }

    public void trackEvent(String category, String action)
    {
        // Long.MIN_VALUE stands for no value, yet it is still written under value because the
        // four-argument form always puts it.
        trackEvent(category, action, null, Long.MIN_VALUE);
    } 
    
    public void trackEvent(String category, String action, String label)
    {
        trackEvent(category, action, label, Long.MIN_VALUE);
    }
    
    public void trackEvent(String category, String action, String label, long value)
    {
        if (!getInstance().isTrackerEnabled()) {
            return;
        }

            Bundle bundle = new Bundle();                        
            bundle.putString("action", action);	
            // The label key is added only when a label is given, and the category becomes the
            // logged event name.
            if (label!=null)
                bundle.putString("label", label);          
            bundle.putLong("value", value);      
            
            getAnalytics().logEvent(category, bundle);                    
    }    
    
    
	/**
	 * Null until trackScreen is first called.
	 */
	private String mLastScreenName = null;
	public String lastScreenName() {
		return mLastScreenName;
	}
}
