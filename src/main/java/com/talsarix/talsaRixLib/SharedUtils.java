/*
 * Holds static helpers of several unrelated kinds: a share bundle builder, a color resource lookup
 * with a cache, list scroll arithmetic, HTTP response helpers, pooled stream reading, device
 * feature checks, a trace check and Vorbis comment parsing. The feature checks and the trace check
 * share static fields: each is filled on first use and is never reset, so the first context passed
 * settles the answer for the process. Most helpers stand alone and need no call order.
 * executeRequest is the one abstract member and is left to subclasses.
 */
package com.talsarix.talsaRixLib;

import J0.r_2;

import N0.H_2;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.B_2;
import androidx.recyclerview.widget.Q_2;
import androidx.recyclerview.widget.e0_2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.internal.ads.F3_2;
import com.google.android.gms.internal.ads.M5;
import com.google.android.gms.internal.ads.S6;
import com.google.android.gms.internal.ads.Y5;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.es;
import com.google.android.gms.internal.ads.ov;
import com.google.android.gms.internal.ads.x1_2;
import com.google.android.gms.internal.ads.zx;

import e4.u_2;

import app.gdpr.ConsentPurposeGroup;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import k.y0_2;

public abstract class SharedUtils {

    /**
     * Passes the link (only when it is non-null) and the place and ref values to H_2.p under their
     * extra keys and sets the fatal-errors flag; the friends list is added only when it has at
     * least one entry, as a new ArrayList copy.
     */
    public static Bundle buildFacebookShareBundle(R0.d_2 shareContent, boolean failOnDataError) {
        Bundle bundle = new Bundle();
        String[] keys = H_2.a;
        Uri uri = shareContent.a;
        if (uri != null) {
            H_2.p("com.facebook.platform.extra.LINK", bundle, uri.toString());
        }
        H_2.p("com.facebook.platform.extra.PLACE", bundle, shareContent.c);
        H_2.p("com.facebook.platform.extra.REF", bundle, shareContent.d);
        bundle.putBoolean("com.facebook.platform.extra.DATA_FAILURES_FATAL", failOnDataError);
        Collection collection = shareContent.b;
        if (collection != null && collection.size() != 0) {
            bundle.putStringArrayList("com.facebook.platform.extra.FRIENDS", new ArrayList(collection));
        }
        return bundle;
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return y0_2.d().f(context, resId);
    }

    /**
     * Looks through 1, 2 and 3 for the value whose value minus one equals the argument, so 0 gives
     * 1, 1 gives 2 and 2 gives 3; any other argument also gives 1.
     */
    public static int mapToEnumValue(int ordinal) {
        int[] values = {1, 2, 3};
        for (int index = 0; index < 3; index++) {
            int value = values[index];
            if (value == 0) {
                throw null;
            }
            if (value - 1 == ordinal) {
                return value;
            }
        }
        return 1;
    }

    /**
     * Returns 0 when layoutManager.v() or state.b() is 0 or either child is null. Without smooth
     * scrolling it counts the Q_2.C values spanned, ends included, so 3 and 7 give 5; with it, the
     * result is orientation.b(end) minus orientation.d(start), capped by orientation.g().
     */
    public static int calculateScrollOffset(e0_2 state, B_2 orientation, View startChild, View endChild, Q_2 layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.v() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return Math.abs(Q_2.C(startChild) - Q_2.C(endChild)) + 1;
        }
        int extend = orientation.b(endChild) - orientation.d(startChild);
        return Math.min(orientation.g(), extend);
    }

    /**
     * itemsBefore is the smaller Q_2.C value, or with reverseLayout state.b() minus the larger
     * value minus one, never below 0: values 3 and 7 with state.b() 20 give 3, or 12 reversed.
     * Smooth mode scales this by the span per item and adds orientation.f() minus
     * orientation.d(start), then rounds.
     */
    public static int calculateScrollExtent(e0_2 state, B_2 orientation, View startChild, View endChild, Q_2 layoutManager, boolean smoothScrollbarEnabled, boolean reverseLayout) {
        if (layoutManager.v() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        int min = Math.min(Q_2.C(startChild), Q_2.C(endChild));
        int max = Math.max(Q_2.C(startChild), Q_2.C(endChild));
        int itemsBefore = reverseLayout ? Math.max(0, (state.b() - max) - 1) : Math.max(0, min);
        if (!smoothScrollbarEnabled) {
            return itemsBefore;
        }
        return Math.round(itemsBefore
                * (((float) Math.abs(orientation.b(endChild) - orientation.d(startChild))) / ((float) (Math.abs(Q_2.C(startChild) - Q_2.C(endChild)) + 1)))
                + (orientation.f() - orientation.d(startChild)));
    }

    /**
     * Without smooth scrolling the range is state.b() itself; with it, the span divided by the
     * number of items between the children, times state.b(), truncated: a span of 500 over 5 items
     * with state.b() 20 gives 2000.
     */
    public static int calculateScrollRange(e0_2 state, B_2 orientation, View startChild, View endChild, Q_2 layoutManager, boolean smoothScrollbarEnabled) {
        if (layoutManager.v() == 0 || state.b() == 0 || startChild == null || endChild == null) {
            return 0;
        }
        if (!smoothScrollbarEnabled) {
            return state.b();
        }
        return (int) ((((float) (orientation.b(endChild) - orientation.d(startChild))) / ((float) (Math.abs(Q_2.C(startChild) - Q_2.C(endChild)) + 1))) * ((float) state.b()));
    }

    /**
     * Only a u_2 is replaced, by F3_2.l of its a field; anything else, null included, comes back
     * unchanged.
     */
    public static final Object unwrapValue(Object obj) {
        return obj instanceof u_2 ? F3_2.l(((u_2) obj).a) : obj;
    }

    /**
     * Counts right shifts until the value reaches 0, which is the position of the highest set bit:
     * 5 gives 3, and 0 or any negative value gives 0 because the loop needs a positive start.
     */
    public static int bitLength(int value) {
        int bits = 0;
        while (value > 0) {
            value >>>= 1;
            bits++;
        }
        return bits;
    }

    public static ConsentPurposeGroup adMobProvider;

    public static ConsentPurposeGroup firebaseProvider;

    public static ConsentPurposeGroup googleProvider;

    /**
     * Each feature check asks PackageManager once and keeps the answer in a static Boolean for the
     * rest of the process.
     */
    public static boolean hasCnFeature(Context context) {
        if (cnFeature == null) {
            cnFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        return cnFeature;
    }

    public static boolean hasServicesUpdaterFeature(Context context) {
        if (servicesUpdaterFeature == null) {
            PackageManager packageManager = context.getPackageManager();
            // True only when both system features are present.
            servicesUpdaterFeature = Boolean.valueOf(packageManager.hasSystemFeature("com.google.android.feature.services_updater") && packageManager.hasSystemFeature("cn.google.services"));
        }
        return servicesUpdaterFeature.booleanValue();
    }

    public static boolean isWatchDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (hasWatchFeature == null) {
            hasWatchFeature = Boolean.valueOf(packageManager.hasSystemFeature("android.hardware.type.watch"));
        }
        // True for a watch below API 24, or when the cn.google feature is present and s1.b_2.z()
        // is false or s1.b_2.A() is true.
        return (hasWatchFeature.booleanValue() && Build.VERSION.SDK_INT < 24) || (hasCnFeature(context) && (!s1.b_2.z() || s1.b_2.A()));
    }

    /**
     * A cached entry for these resources and this theme is reused only if its configuration equals
     * the current one and its theme hash matches, which is 0 when there is no theme; a stale entry
     * is removed. On a miss the value is resolved: types outside TypedValue's 28 to 31 color range
     * are inflated from XML and cached, and anything still unresolved goes to B.j_2.b.
     */
    public static ColorStateList getColorStateList(Context context, int resId) {
        ColorStateList colorStateList = null;
        ColorStateList cachedList = null;
        Object lock = A.f_2.a;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        B.l_2 resourcesKey = new B.l_2(resources, theme);
        Object cacheLock = B.q_2.c;
        // The cache is read and pruned under the B.q_2.c lock, while resolving and inflating below
        // happen outside it.
        synchronized (cacheLock) {
            SparseArray sparseArray = (SparseArray) B.q_2.b.get(resourcesKey);
            if (sparseArray != null && sparseArray.size() > 0) {
                B.k_2 colorStateListEntry = (B.k_2) sparseArray.get(resId);
                if (colorStateListEntry != null) {
                    if (colorStateListEntry.b.equals(resources.getConfiguration())
                            && (theme == null && colorStateListEntry.c == 0 || theme != null && colorStateListEntry.c == theme.hashCode())) {
                        cachedList = colorStateListEntry.a;
                    } else {
                        sparseArray.remove(resId);
                    }
                }
            }
        }
        if (cachedList != null) {
            return cachedList;
        }
        ThreadLocal threadLocal = B.q_2.a;
        // One TypedValue is kept per thread and reused across calls.
        TypedValue typedValue = (TypedValue) threadLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal.set(typedValue);
        }
        resources.getValue(resId, typedValue, true);
        int type = typedValue.type;
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(resId);
            try {
                colorStateList = B.c_2.a(resources, xml, theme);
            } catch (Exception e) {
                // An inflation error is only logged, and the fallback below handles that resource.
                Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e);
            }
        }
        if (colorStateList != null) {
            B.q_2.a(resourcesKey, resId, colorStateList, theme);
            return colorStateList;
        }
        return B.j_2.b(resources, resId, theme);
    }

    /**
     * Builds a 304 result. With no cache entry only the given headers are used, and the body
     * argument is null. Otherwise the network headers come first, and cached headers are appended
     * unless one of the same name, ignoring case, is already there; the list h is used when
     * present and the map g only when h is null.
     */
    public static J0.j_2 buildNotModifiedResponse(J0.l_2 request, long networkTimeMs, List<J0.g_2> headers) {
        J0.b_2 cacheEntry = request.l;
        if (cacheEntry == null) {
            return new J0.j_2(304, null, true, networkTimeMs, headers);
        }
        // Case-insensitive, so ETag and etag count as one name.
        TreeSet treeSet = new TreeSet(String.CASE_INSENSITIVE_ORDER);
        if (!headers.isEmpty()) {
            for (J0.g_2 header : headers) {
                treeSet.add(header.a);
            }
        }
        ArrayList arrayList = new ArrayList(headers);
        List cachedHeaders = cacheEntry.h;
        if (cachedHeaders != null) {
            if (!cachedHeaders.isEmpty()) {
                for (J0.g_2 cachedHeader : (List<J0.g_2>) cacheEntry.h) {
                    if (!treeSet.contains(cachedHeader.a)) {
                        arrayList.add(cachedHeader);
                    }
                }
            }
        } else if (!cacheEntry.g.isEmpty()) {
            for (Map.Entry entry : (Set<Map.Entry>) cacheEntry.g.entrySet()) {
                if (!treeSet.contains(entry.getKey())) {
                    arrayList.add(new J0.g_2((String) entry.getKey(), (String) entry.getValue()));
                }
            }
        }
        return new J0.j_2(304, cacheEntry.a, true, networkTimeMs, arrayList);
    }

    /**
     * Reads into a buffer taken from byteArrayPool.a(1024) and writes each chunk to a K0.h_2 sized
     * by contentLength, returning its bytes at end of stream. The finally block closes the input,
     * hands the buffer to byteArrayPool.b and closes the output, even when a read throws.
     */
    public static byte[] readStreamToBytes(InputStream inputStream, int contentLength, K0.a_2 byteArrayPool) throws IOException {
        K0.h_2 poolingStream = new K0.h_2(byteArrayPool, contentLength);
        byte[] buffer = null;
        try {
            buffer = byteArrayPool.a(1024);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    return poolingStream.toByteArray();
                }
                poolingStream.write(buffer, 0, read);
            }
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
                // A close failure is only logged, so it cannot replace the result or an exception
                // already thrown.
                r_2.d("Error occurred when closing InputStream");
            }
            byteArrayPool.b(buffer);
            poolingStream.close();
        }
    }

    /**
     * TRACE_TAG_APP's value and the isTagEnabled method, filled by the first reflective lookup in
     * isTraceEnabled.
     */
    public static long traceTagValue;

    public static Method isTagEnabledMethod;

    /**
     * Logs when r_2.a is true or requestLifetime exceeds 3000; when there is no body, the size
     * shows the string null.
     */
    public static void logHttpResponse(long requestLifetime, J0.l_2 request, byte[] responseContents, int statusCode) {
        boolean debug = r_2.a;
        if (debug || requestLifetime > 3000) {
            Object[] args = new Object[5];
            args[0] = request;
            args[1] = Long.valueOf(requestLifetime);
            args[2] = responseContents != null ? Integer.valueOf(responseContents.length) : "null";
            args[3] = Integer.valueOf(statusCode);
            args[4] = request.k.b;
            r_2.b("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", args);
        }
    }

    public abstract K.g_2 executeRequest(J0.l_2 request, Map additionalHeaders) throws IOException;

    /**
     * Every error made here carries the IronSource adapter's package name as its domain.
     */
    public static AdError createIronSourceError(int code, String message) {
        return new AdError(code, message, "com.google.ads.mediation.ironsource");
    }

    /**
     * Checks that the context is an Activity and that an instance ID is present.
     *
     * @param context the context from the request.
     * @return an error if there was invalid context or a missing instance ID.
     */
    public static AdError validateIronSourceContext(Context context, String instanceId) {
        // The Activity check comes first, so a bad context together with an empty ID reports 102.
        if (!(context instanceof Activity)) {
            return SharedUtils.createIronSourceError(
                    102, "IronSource requires an Activity context to load ads.");
        }
        if (TextUtils.isEmpty(instanceId)) {
            return SharedUtils.createIronSourceError(
                    101, "Missing or invalid instance ID.");
        }

        return null;
    }

    public static Boolean hasWatchFeature;

    public static Boolean cnFeature;

    public static Boolean servicesUpdaterFeature;

    public static Boolean cachedFlagF;

    public static Boolean cachedFlagG;

    public static Boolean cachedFlagH;

    /**
     * Calls Trace.isEnabled directly while no reflective method is cached. That method exists only
     * from API 29; where it is missing, the error is ignored and isTagEnabled is looked up once
     * and kept.
     */
    public static boolean isTraceEnabled() {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled();
            }
        } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
        }

        boolean enabled = false;

        try {
            if (isTagEnabledMethod == null) {
                traceTagValue = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", Long.TYPE);
            }
            return (Boolean) isTagEnabledMethod.invoke(null, Long.valueOf(traceTagValue));
        } catch (Exception e) {
            // An exception thrown inside isTagEnabled is rethrown, unwrapped when it is a
            // RuntimeException; a failed lookup is only logged, and the method returns false.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw ((RuntimeException) cause);
                }
                throw new RuntimeException(cause);
            } else {
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
            }
        }
        return enabled;
    }

    /**
     * Each comment is split at its first '=' only, so values may contain '='. An entry without '='
     * is logged and skipped, a METADATA_BLOCK_PICTURE value is Base64-decoded and parsed as a
     * picture (failures logged and skipped), and every other entry becomes a key and value.
     * Returns null when nothing was kept.
     */
    public static M5 parseVorbisComments(List list) {
        ArrayList entries = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            String comment = (String) list.get(i);
            String ignored = zx.a;
            String[] keyAndValue = comment.split("=", 2);
            if (keyAndValue.length != 2) {
                es.f("VorbisUtil", "Failed to parse Vorbis comment: ".concat(comment));
            } else if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    entries.add(d1_2.b(new ov(Base64.decode(keyAndValue[1], 0))));
                } catch (RuntimeException e) {
                    es.g("VorbisUtil", "Failed to parse vorbis picture", e);
                }
            } else {
                entries.add(new x1_2(keyAndValue[0], keyAndValue[1]));
            }
        }
        if (entries.isEmpty()) {
            return null;
        }
        return new M5(entries);
    }

    /**
     * After the optional check for header type 3, it reads one string of length data.G() and
     * discards it, then a count from data.G() and that many strings, each read with its own
     * data.G() length.
     */
    public static Y5 parseVorbisIdHeader(ov data, boolean checkHeader, boolean requireFramingBit) throws S6 {
        if (checkHeader) {
            checkVorbisHeader(3, data, false);
        }
        data.b((int) data.G(), StandardCharsets.UTF_8);
        long count = data.G();
        String[] comments = new String[((int) count)];
        for (int i = 0; i < count; i++) {
            comments[i] = data.b((int) data.G(), StandardCharsets.UTF_8);
        }
        // With requireFramingBit set, the low bit of the next data.A() value must be 1, or S6 is
        // thrown.
        if (!requireFramingBit || (data.A() & 1) != 0) {
            return new Y5(comments);
        }
        throw S6.a("framing bit expected to be set", null);
    }

    /**
     * Checks in order that data.s() is at least 7, that the next data.A() equals headerType and
     * that six more data.A() values match the characters the error names. The && chain stops at
     * the first mismatch, and quiet returns false instead of throwing S6; the type error shows
     * headerType in hex.
     */
    public static boolean checkVorbisHeader(int headerType, ov data, boolean quiet) throws S6 {
        if (data.s() < 7) {
            if (quiet) {
                return false;
            }
            throw S6.a("too short header: " + data.s(), null);
        } else if (data.A() != headerType) {
            if (quiet) {
                return false;
            }
            throw S6.a("expected header type ".concat(String.valueOf(Integer.toHexString(headerType))), null);
        } else if (data.A() == 118 && data.A() == 111 && data.A() == 114 && data.A() == 98 && data.A() == 105 && data.A() == 115) {
            return true;
        } else {
            if (quiet) {
                return false;
            }
            throw S6.a("expected characters 'vorbis'", null);
        }
    }
}
