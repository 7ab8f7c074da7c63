/*
 * Implements AnalyticsLogger on FirebaseAnalytics, passing events, the collection switch and a
 * personalized-ads user property straight through.
 */
package com.talsarix.talsaRixLib.firebase;

import analytics.AnalyticsLogger;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

@Keep
public class FirebaseWrapper implements AnalyticsLogger {

  private static final String TAG = "FirebaseWrapper";

  private FirebaseAnalytics mFirebaseAnalytics;
  private Context context;

  public FirebaseWrapper(Context context) {
    this.context = context;
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    // Collection starts disabled, and nothing is gathered until
    // setAnalyticsCollectionEnabled(true) is called.
    setAnalyticsCollectionEnabled(false);
  }

  @Override
  public void setAnalyticsCollectionEnabled(boolean enabled) {
    mFirebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
  }

  @Override
  public void logEvent(String name, Bundle params) {
    Objects.toString(params);
    mFirebaseAnalytics.logEvent(name, params);
  }

  @Override
  public void allowPersonalizedAds(boolean allowPersonalizedAds) {
    // The flag is stored as the string "true" or "false" because Firebase user properties take
    // string values.
    mFirebaseAnalytics.setUserProperty("allow_personalized_ads", allowPersonalizedAds ? "true" : "false");
  }

}
