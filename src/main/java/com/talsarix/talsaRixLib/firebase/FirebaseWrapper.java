package com.talsarix.talsaRixLib.firebase;

import T2.AnalyticsLogger;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.h0_2;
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
    // Every new wrapper starts with collection disabled. Callers must enable it explicitly with
    // setAnalyticsCollectionEnabled(true).
    setAnalyticsCollectionEnabled(false);
  }

  @Override
  public void setAnalyticsCollectionEnabled(boolean enabled) {
    h0_2 client = mFirebaseAnalytics.a;
    client.b(new T_2(client, Boolean.valueOf(enabled), 1));
  }

  @Override
  public void logEvent(String name, Bundle params) {
    Objects.toString(params);
    h0_2 client = mFirebaseAnalytics.a;
    client.b(new b0_2(client, null, name, params, false));
  }

  @Override
  public void allowPersonalizedAds(boolean allowPersonalizedAds) {
    h0_2 client = mFirebaseAnalytics.a;
    // The flag is passed on as the string "true" or "false", not as a boolean.
    client.b(new Z_2(client, allowPersonalizedAds ? "true" : "false"));
  }

}
