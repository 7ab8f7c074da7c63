/*
 * Shows the login layout and on creation passes itself and a permission list to k_2.a().d.
 * Arrays.asList receives one string, so the list holds a single comma-joined entry.
 */
package com.zenlelor.android.slagalicalib;

import O0.k_2;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

public class FbLoginActivity extends Activity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_fb_login);

        k_2.a().d(this, Arrays.asList("public_profile, user_friends"));
    }

}
