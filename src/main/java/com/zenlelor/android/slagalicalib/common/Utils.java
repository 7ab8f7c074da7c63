/*
 * Static helpers used across the app: an AES cipher keyed at class load, SMS intent launching,
 * version and name lookup, a hashed device id, MD5 hex strings, a network check, lenient number
 * parsing and ad requests. The static block hashes the 32 bytes from loadKeyMaterial with MD5 to
 * form the key, and encrypt and decrypt share one Cipher, re-initialising it on every call. Most
 * helpers reach the system through BaseApplication's context, which must already exist.
 */
package com.zenlelor.android.slagalicalib.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Telephony;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.talsarix.talsaRixLib.BaseApplication;
import com.zenlelor.android.slagalicalib.AppResources;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

public class Utils {

    static private SecretKeySpec skeySpec;
    static private Cipher cipher;

    static {
        try {
            final MessageDigest md = MessageDigest.getInstance("MD5");
            skeySpec = new SecretKeySpec(md.digest(loadKeyMaterial()), "AES");
            cipher = Cipher.getInstance("AES");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final boolean D = false;

    /**
     * Cached versionName; it stays null after a failed lookup, so the next call tries again.
     */
    private static String appVersion = null;


    public static boolean sendSms(Context context, String smsText, String phoneNumber) {
        return sendSms(context, smsText, Collections.singletonList(phoneNumber));
    }


    /**
     * Joins the numbers with commas into an "sms:" URI, so ["111","222"] gives "sms:111,222". The
     * text goes under both EXTRA_TEXT and "sms_body". Returns false only when no activity accepts
     * the intent.
     */
    public static boolean sendSms(Context context, String smsText, List<String> phoneNumbers) {
        List<String> addresses = phoneNumbers;
        String address = TextUtils.join(",", addresses);
        Uri smsUri = Uri.parse("sms:" + address);
        Intent intent = new Intent();
        intent.setData(smsUri);
        intent.putExtra(Intent.EXTRA_TEXT,smsText);
        intent.putExtra("sms_body", smsText);
        intent.putExtra("address", address);
        intent.setAction(Intent.ACTION_SENDTO);

        // Send through the default SMS app when one is set.
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        // With no default SMS app set, no package is pinned and the system picks the handler.
        if (defaultSmsPackage != null) {
            intent.setPackage(defaultSmsPackage);
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    public static String getAppVersion() {
        if (appVersion == null) {
            try {
                // Any exception here is swallowed, so the method returns null.
                PackageInfo pInfo = BaseApplication.getContext().getPackageManager().getPackageInfo(BaseApplication.getContext().getPackageName(), 0);
                appVersion = pInfo.versionName;
            } catch (Exception e) {
            }
        }
        return appVersion;
    }

    public static String getAppFullName() {
        String appVersion = getAppVersion();

        String appName = BaseApplication.getContext().getResources().getString(AppResources.string.app_name);
        // With no version name, the version code follows the name in parentheses, e.g. "App(12)";
        // otherwise two spaces and the name follow, e.g. "App  1.4".
        return appName + (appVersion == null ? ("(" + Settings.versionCode() + ")") : ("  " + appVersion));
	}

    public static Drawable getDrawable(int id) {
        return BaseApplication.getContext().getResources().getDrawable(id, BaseApplication.getContext().getTheme());
    }

    /**
     * Both methods re-initialise the same Cipher, so callers on different threads must not run
     * them at once. Plain "AES" uses the provider's default mode and padding.
     */
    public static byte[] encrypt(byte[] inp) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(inp);
    }

    /**
     * Input must come from encrypt with the same key; other bytes surface as BadPaddingException
     * or IllegalBlockSizeException.
     */
    public static byte[] decrypt(byte[] inp) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(inp);
    }

    /**
     * Returns the upper-case 32-digit hex MD5 of ANDROID_ID. If ANDROID_ID is null, a random
     * dashless UUID is hashed instead, so the result then differs on every call. If hashing
     * throws, the unhashed id is returned.
     */
    public static String did() {
        String id = android.provider.Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (id == null) // fall back to a random id
            id = UUID.randomUUID().toString().replaceAll("-", "");

        // upper-case hex MD5 of the id
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(id.getBytes(), 0, id.length());
            byte[] sm1 = md.digest();
            String hashtext = new String();
            for (int j = 0; j < sm1.length; j++) {
                int ii = sm1[j] & 0xFF;
                // Adds a leading zero for bytes below 16, e.g. 0x0A becomes "0a", so each byte
                // gives two digits.
                if (ii <= 0xF)
                    hashtext += "0";
                hashtext += Integer.toHexString(ii);
            }
            id = hashtext.toUpperCase();

        } catch (Exception ex) {
        }
        return id;
    }

    /**
     * Fills 32 bytes in two passes: first the bytes of a fixed string, at most 32, then bytes from
     * assets/icon.png written again from offset 0. If the asset cannot be opened, only the string
     * bytes remain.
     */
    private static byte[] loadKeyMaterial() {
        byte[] rez = new byte[32];
        int i = 0;
        // from string
        String s1 = "KEY_SEED_PLACEHOLDER_0123456789AB";
        byte[] buffer = s1.getBytes();
        for (byte b : buffer) {
            rez[i++] = b;
            if (i == 32)
                break;
        }

        // from resource
        try {
            InputStream fis = BaseApplication.getContext().getAssets().open("icon.png");
            buffer = new byte[128];
            // The first read of up to 128 bytes is discarded. Copying stops at the 32nd byte
            // through the labelled break.
            fis.read(buffer); // skip png head
            int pos = 0;
            lpMark:
            while (fis.read(buffer) > 0) {
                for (int ii = 0; ii < 128; ii++) {
                    rez[pos++] = buffer[ii];
                    if (pos == 32)
                        break lpMark;
                }
            }
            fis.close();
        } catch (IOException e) {
        }
        return rez;
    }


    /**
     * Returns the lower-case 32-digit hex MD5 of s in the platform's default charset. On any
     * failure it prints the trace and returns s unchanged, so a null s comes back as null.
     */
    public final static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString().toLowerCase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * test network connection
     *
     * @return true if active
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Returns defValue for null, for text that is not a number, and on overflow. For example,
     * parseInt("12a", 5) gives 5, and parseInt("2147483648", 0) gives 0.
     */
    public static int parseInt(String value, int defValue) {
		if (value == null) return defValue;
		try {
			int rez = Integer.parseInt(value);
			return rez;
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * Same rules as parseInt, with overflow measured against the long range.
	 */
	public static long parseLong(String value, long defValue) {
		if (value == null) return defValue;
		try {
			long rez = Long.parseLong(value);
			return rez;
		} catch (Exception e) {
			return defValue;
		}
	}

    /**
     * Builds a fresh default AdRequest on each call.
     */
    static public final AdRequest getAdR() {
        return new AdRequest.Builder().build();
    }
}
