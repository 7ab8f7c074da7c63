/*
 * Wraps one object with an integer tag and implements many unrelated callback, provider and
 * factory interfaces, so one holder type can stand in for whichever interface a caller needs. Most
 * methods cast value to the type they expect, so which methods work depends on the object the
 * holder was built with. The methods fall into groups: keyset editing under the holder's lock,
 * WebView support-library bridging, font matching and typeface loading, ID allocation inside a
 * database transaction, binder calls to Play services, scheduler-config building and response
 * delivery. Where one method serves several uses, tag picks the branch.
 */
package app.holder;

import app.appset.AppSetCallback;
import app.appset.AppSetClient;
import app.appset.AppSetCodec;
import app.appset.AppSetService;
import app.binder.BinderProxy;
import app.binder.ParcelCodec;
import app.boundary.AppInfo;
import app.callback.CallbackHolder;
import app.common.ConnectionResult;
import app.compat.ToolbarMenuListener;
import app.content.FontEntry;
import app.content.TaskRunnable;
import app.core.ConfigBuilder;
import app.core.SdkException;
import app.dialog.CompleteListener;
import app.dialog.GeoOverride;
import app.dialog.WebDialogFragment;
import app.enums.UnboxedEnums;
import app.factory.Factory;
import app.fonts.FontFamilyEntry;
import app.fonts.FontFileEntry;
import app.gms.AnyClient;
import app.gms.ConnectionFailedListener;
import app.gms.GmsClient;
import app.gms.ServiceBindingCallback;
import app.gms.TelemetryData;
import app.graphics.StyleExtractor;
import app.graphics.TypefaceStore;
import app.inject.Provider;
import app.layout.CoordinatorParams;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.network.HandlerExecutor;
import app.network.Request;
import app.network.Response;
import app.provider.ObjectSupplier;
import app.scheduling.ConfigValue;
import app.scheduling.SchedulerConfig;
import app.scheduling.SchedulingFlag;
import app.support.PackageHelper;
import app.support.ResultListener;
import app.support.ResultValue;
import app.support.SourceSnapshot;
import app.support.ValueMappers;
import app.support.ValueSource;
import app.telemetry.TelemetryClient;
import app.telemetry.TelemetryService;
import app.text.TextViewHelper;
import app.time.Clock;
import app.transport.Priority;
import app.util.ObjectUtils;
import app.view.ContentInfoWrapper;
import app.view.InsetsImpl;
import app.view.InsetsListener;
import app.view.ViewAccess;
import app.view.ViewSupport;
import app.view.WindowInsetsWrapper;
import app.webkit.FeatureFlag;
import app.webkit.PeerFactory;
import app.webkit.ReplyProxy;
import app.webkit.WebViewFactory;
import app.webmessage.MessageListener;
import app.webmessage.WebMessage;
import app.widget.MenuItemClickListener;
import app.widget.RunnableTask;
import app.widget.ToolbarMenuItemClickListener;
import app.work.PreferenceEntry;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.appset.zza;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.i_2;
import com.google.android.gms.common.api.internal.j_2;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.firebase_auth_api.E3_2;
import com.google.android.gms.internal.firebase_auth_api.F3_2;
import com.google.android.gms.internal.firebase_auth_api.O1_2;
import com.google.android.gms.internal.firebase_auth_api.V3_2;
import com.google.android.gms.internal.firebase_auth_api.W1_2;
import com.google.android.gms.internal.firebase_auth_api.Y1_2;
import com.google.android.gms.internal.firebase_auth_api.a2_2;
import com.google.android.gms.internal.firebase_auth_api.c0_2;
import com.google.android.gms.internal.firebase_auth_api.c2_2;
import com.google.android.gms.internal.firebase_auth_api.d2_2;
import com.google.android.gms.internal.firebase_auth_api.l4_2;
import com.google.android.gms.internal.firebase_auth_api.o0_2;
import com.google.android.gms.internal.firebase_auth_api.q4_2;
import com.google.android.gms.internal.firebase_auth_api.r5;
import com.google.android.gms.internal.firebase_auth_api.s5;
import com.google.android.gms.internal.firebase_auth_api.s_2;
import com.google.android.gms.internal.firebase_auth_api.y5;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;

public class ValueHolder implements MenuCallback, InsetsListener, StyleExtractor, ContentInfoWrapper,
        WebMessageListenerBoundaryInterface, WebViewFactory, CompleteListener, Factory, ServiceBindingCallback,
        j_2, ConnectionFailedListener, ResultListener, ObjectSupplier, c0_2,
        com.google.android.gms.internal.firebase_auth_api.Y_2, q4_2 {
    /**
     * Chooses the branch in the tag-switched methods: 18 in i, 6 in toString, 28 in zzb and
     * zza(String). In the int-only constructor it also picks the map type.
     */
    public final int tag;
    /**
     * The single wrapped object. Methods cast it without checking, so calling a method on a holder
     * built around another type throws ClassCastException.
     */
    public final Object value;

    /**
     * Stores both arguments as given, with no checks, so a null value only fails later when some
     * method casts and uses it.
     */
    public ValueHolder(Object value, int tag) {
        super();
        this.tag = tag;
        this.value = value;
    }

    /**
     * Tag 9 gets a plain HashMap and any other tag gets a ConcurrentHashMap.
     * createTypefaceFromFontInfo casts value to ConcurrentHashMap, so that method needs a holder
     * built here with a tag other than 9.
     */
    public ValueHolder(int tag) {
        super();
        this.tag = tag;
        if (tag != 9) {
            this.value = new ConcurrentHashMap();
        } else {
            this.value = new HashMap();
        }

    }

    // Draws random bytes until the 31-bit value is non-zero.
    public static int randomNonZeroInt() {
        var random = new SecureRandom();
        var bytes = new byte[4];

        int result;
        // Masking the first byte with 127 clears the sign bit, so results fall in
        // 1..Integer.MAX_VALUE. For example, bytes {0x80, 0, 0, 1} give 1, while {0x80, 0, 0, 0}
        // give 0 and force another draw. The loop starts at 0, so at least one draw always
        // happens.
        for(result = 0; result == 0; result = (bytes[0] & 127) << 24 | (bytes[1] & 255) << 16 | (bytes[2] & 255) << 8 | bytes[3] & 255) {
            random.nextBytes(bytes);
        }

        return result;
    }

    // Scores each item by weight distance and italic mismatch; the lowest score wins.
    public static Object selectBestMatch(Object[] items, int style, StyleExtractor extractor) {
        // Bit 1 of style (bold) targets weight 700, otherwise 400. Bit 2 asks for italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object item : items) {
            // Weight distance is doubled and an italic mismatch adds only 1, so weight dominates.
            // For style 3 (bold italic), a 400-weight italic scores 300*2+0=600 and a 700-weight
            // upright scores 0+1=1, so the upright bold wins.
            int score = Math.abs(extractor.getWeight(item) - targetWeight) * 2 + (extractor.isItalic(item) == italic ? 0 : 1);
            // The strict comparison keeps the earlier item on a tie. An empty array returns null.
            if (best == null || bestScore > score) {
                best = item;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Builds the handle from the object that c() returns on the wrapped builder, not from the
     * builder itself. The handle is only created when keyCount is positive.
     */
    public final synchronized s_2 getKeysetHandle() throws GeneralSecurityException {
        var keyset = (d2_2)((a2_2)this.value).c();
        var keyCount = keyset.o();
        if (keyCount > 0) {
            return new s_2(keyset, 2);
        } else {
            throw new GeneralSecurityException("empty keyset");
        }
    }

    /**
     * The other holder's value must be a Y1_2 template, or the cast throws.
     */
    public final synchronized void addKeyFromHolder(ValueHolder other) throws GeneralSecurityException {
        this.addNewKey((Y1_2)other.value);
    }

    /**
     * The new key gets a fresh ID from createKeyFromTemplate and is appended. The primary key ID
     * is left unchanged.
     */
    public final synchronized void addNewKey(Y1_2 template) throws GeneralSecurityException {
        var key = this.createKeyFromTemplate(template);
        y5 builder = (a2_2)this.value;
        // Every write through builder.b in this class is preceded by this check: when c is set,
        // a() is called and c is cleared. New writes should keep the same sequence.
        if (builder.c) {
            builder.a();
            builder.c = false;
        }

        d2_2.t((d2_2)builder.b, key);
    }

    /**
     * Scans keys in order and stops at the first ID match. The count is re-read from builder.b on
     * each pass.
     */
    public final synchronized void setPrimaryKeyId(int keyId) throws GeneralSecurityException {
        for (int index = 0; index < ((d2_2)((a2_2)this.value).b).o(); index++) {
            c2_2 key = ((d2_2)((a2_2)this.value).b).p(index);
            if (key.p() == keyId) {
                // A key whose status is not 2 cannot be made primary, so the method throws instead
                // of switching the primary.
                if (!UnboxedEnums.isEqual(key.o(), 2)) {
                    throw new GeneralSecurityException(new StringBuilder(63)
                            .append("cannot set key as primary because it's not enabled: ").append(keyId).toString());
                }

                y5 builder = (a2_2)this.value;
                if (builder.c) {
                    builder.a();
                    builder.c = false;
                }

                d2_2.s((d2_2)builder.b, keyId);
                return;
            }
        }

        // Reached only when no key in the keyset has this ID, including when the keyset is empty.
        throw new GeneralSecurityException(new StringBuilder(26).append("key not found: ").append(keyId).toString());
    }

    /**
     * Takes key data from o0_2.c(template) and the prefix type from the template's o(), then
     * delegates to createKey.
     */
    public final synchronized c2_2 createKeyFromTemplate(Y1_2 template) throws GeneralSecurityException {
        return this.createKey(o0_2.c(template), template.o());
    }

    public final synchronized c2_2 createKey(W1_2 keyData, int prefixType) throws GeneralSecurityException {
        // The ID is drawn first, so it is unique among the keys already in the wrapped keyset.
        int keyId = this.generateUniqueKeyId();
        // Prefix type 1 is rejected before any builder is created. The ID drawn just above is then
        // discarded.
        if (prefixType == 1) {
            throw new GeneralSecurityException("unknown output prefix type");
        } else {
            // Four fields are set on a fresh builder: key data, ID, a value from t() with no
            // argument, and the prefix type. Each write follows the same c/a() check used
            // elsewhere.
            y5 builder = c2_2.r();
            if (builder.c) {
                builder.a();
                builder.c = false;
            }

            c2_2.s((c2_2)builder.b, keyData);
            if (builder.c) {
                builder.a();
                builder.c = false;
            }

            c2_2.u((c2_2)builder.b, keyId);
            if (builder.c) {
                builder.a();
                builder.c = false;
            }

            c2_2.t((c2_2)builder.b);
            if (builder.c) {
                builder.a();
                builder.c = false;
            }

            c2_2.v((c2_2)builder.b, prefixType);
            // The built key is returned without being added to the keyset. addNewKey is the caller
            // that appends it.
            return (c2_2)builder.c();
        }
    }

    public final synchronized boolean containsKeyId(int keyId) {
        // Iterates an unmodifiable view of the key list and returns true at the first matching ID.
        // An empty list returns false.
        Iterator iterator = Collections.unmodifiableList(((d2_2)((a2_2)this.value).b).n()).iterator();

        boolean found;
        while(true) {
            if (iterator.hasNext()) {
                c2_2 key = (c2_2)iterator.next();
                if (key.p() != keyId) {
                    continue;
                }

                found = true;
                break;
            }

            found = false;
            break;
        }

        return found;
    }

    /**
     * Redraws until containsKeyId reports the ID unused. Java monitors are reentrant, so the
     * synchronized createKey can call this while it already holds the holder's lock.
     */
    public final synchronized int generateUniqueKeyId() {
        int keyId;
        for(keyId = randomNonZeroInt(); this.containsKeyId(keyId); keyId = randomNonZeroInt()) {
        }

        return keyId;
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo)this.value).getClip();
    }

    @Override
    public final String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface)this.value).getSupportedFeatures();
    }

    /**
     * Reacts only when the insets differ from the ones last stored on the layout. Repeated
     * identical insets skip the work and the relayout.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        CoordinatorLayout layout = (CoordinatorLayout)this.value;
        if (!ObjectUtils.equals(layout.mLastInsets, insets)) {
            layout.mLastInsets = insets;
            int topInset = insets.getSystemWindowInsetTop();
            boolean drawStatusBar;
            // Any positive top inset turns on the status-bar background. For example, a top inset
            // of 24 gives true, and 0 gives false.
            if (topInset > 0) {
                drawStatusBar = true;
            } else {
                drawStatusBar = false;
            }

            layout.mDrawStatusBarBackground = drawStatusBar;
            // willNotDraw is set only when there is no status-bar background and no background
            // drawable, so the layout still draws while either one needs painting.
            layout.setWillNotDraw(!drawStatusBar && layout.getBackground() == null);
            InsetsImpl impl = insets.impl;
            if (!impl.isConsumed()) {
                int childCount = layout.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = layout.getChildAt(index);
                    WeakHashMap viewMap = ViewAccess.viewMap;
                    if (ViewSupport.getFitsSystemWindows(child) && ((CoordinatorParams)child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                        break;
                    }
                }
            }

            // A relayout is requested only when the insets changed, so children are measured
            // against the new values.
            layout.requestLayout();
        }

        // The insets are returned unchanged in both branches, so this listener never replaces
        // them.
        return insets;
    }

    /**
     * Asks the wrapped factory for a provider handler and converts it to the support-library
     * boundary interface through AppInfo.castToSupportClass.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView view) {
        return (WebViewProviderBoundaryInterface)AppInfo.castToSupportClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.value).createWebView(view));
    }

    @Override
    public final void onComplete(Bundle values, SdkException error) {
        Fragment fragment = (WebDialogFragment)this.value;
        int companionValue = WebDialogFragment.companionValue;
        Activity activity = fragment.getActivity();
        // The result code is -1 (Activity.RESULT_OK) when error is null and 0 (RESULT_CANCELED)
        // otherwise. The result intent is built from the launching intent, the values and the
        // error.
        activity.setResult(error == null ? -1 : 0, GeoOverride.createResultIntent(activity.getIntent(), values, error));
        // The activity is finished right after its result is set, so the dialog's outcome becomes
        // the host activity's result.
        activity.finish();
    }

    /**
     * Forwards only when a menu builder callback is set on the wrapped ActionMenuView. Otherwise
     * the change is ignored.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        MenuCallback callback = ((ActionMenuView)this.value).mMenuBuilderCallback;
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }

    }

    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
        MenuItemClickListener listener = ((ActionMenuView)this.value).mOnMenuItemClickListener;
        boolean handled = false;
        if (listener != null) {
            CallbackHolder holder = (CallbackHolder)listener;
            Iterator iterator = ((Toolbar)holder.target).mMenuHostHelper.mMenuProviders.iterator();
            // A registered menu provider cannot be handled here.
            if (iterator.hasNext()) {
                ValueMappers.requireNull(iterator.next());
                throw null;
            }

            ToolbarMenuItemClickListener toolbarListener = ((Toolbar)holder.target).mOnMenuItemClickListener;
            // Returns true only when the toolbar listener exists and its action bar's window
            // callback handles the item with feature ID 0. Otherwise it returns false.
            if (toolbarListener != null && ((ToolbarMenuListener)toolbarListener).actionBar.windowCallback.onMenuItemSelected(0, item)) {
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public final void g(O1_2 request) {
        throw null;
    }

    /**
     * Builds a SchedulerConfig with one entry for each of three priorities, all read from the
     * clock the wrapped provider supplies.
     */
    @Override
    public final Object get() {
        var clock = (Clock)((Provider)this.value).get();
        m1_2 configs = new m1_2(28);
        Priority priority = Priority.DEFAULT;
        ConfigBuilder configBuilder = new ConfigBuilder(20);
        Set flags = Collections.emptySet();
        if (flags == null) {
            throw new NullPointerException("Null flags");
        } else {
            configBuilder.flags = flags;
            // DEFAULT uses delta 30000 and maxAllowedDelay 86400000 (24 × 3,600,000). The other
            // two priorities share that maxAllowedDelay.
            configBuilder.delta = 30000L;
            configBuilder.maxAllowedDelay = 86400000L;
            ConfigValue configValue = configBuilder.build();
            ((Map)configs.b).put(priority, configValue);
            priority = Priority.HIGHEST;
            configBuilder = new ConfigBuilder(20);
            flags = Collections.emptySet();
            if (flags == null) {
                throw new NullPointerException("Null flags");
            } else {
                configBuilder.flags = flags;
                // HIGHEST has the smallest delta, 1000, which is thirty times shorter than
                // DEFAULT's.
                configBuilder.delta = 1000L;
                configBuilder.maxAllowedDelay = 86400000L;
                configValue = configBuilder.build();
                ((Map)configs.b).put(priority, configValue);
                priority = Priority.VERY_LOW;
                configBuilder = new ConfigBuilder(20);
                flags = Collections.emptySet();
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                } else {
                    configBuilder.flags = flags;
                    // VERY_LOW's delta equals its maxAllowedDelay, and its flags are then replaced
                    // with DEVICE_IDLE below.
                    configBuilder.delta = 86400000L;
                    configBuilder.maxAllowedDelay = 86400000L;
                    SchedulingFlag[] flagArray = new SchedulingFlag[]{SchedulingFlag.DEVICE_IDLE};
                    flags = Collections.unmodifiableSet(new HashSet(Arrays.asList(flagArray)));
                    if (flags == null) {
                        throw new NullPointerException("Null flags");
                    } else {
                        configBuilder.flags = flags;
                        configValue = configBuilder.build();
                        ((Map)configs.b).put(priority, configValue);
                        configs.a = clock;
                        // The clock is stored on the builder before the null check, but the
                        // exception still prevents any config from being built.
                        if (clock == null) {
                            throw new NullPointerException("missing required property: clock");
                        } else if (((Map)configs.b).keySet().size() < Priority.values().length) {
                            throw new IllegalStateException("Not all priorities have been configured");
                        } else {
                            // Every Priority value must have an entry. If Priority gains a fourth
                            // value, the check just above throws IllegalStateException.
                            Map configMap = (Map)configs.b;
                            // The builder gets a fresh map, so later puts on configs cannot change
                            // the map now owned by the returned SchedulerConfig.
                            configs.b = new HashMap();
                            return new SchedulerConfig((Clock)configs.a, configMap);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface)AppInfo.castToSupportClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.value).getStatics());
    }

    @Override
    public final String[] getSupportedFeatures() {
        // A new array is built on each call, so a caller that changes its copy does not affect
        // later callers.
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface)AppInfo.castToSupportClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface)this.value).getWebkitToCompatConverter());
    }

    /**
     * Each result overwrites the previous one in the shared AtomicReference, so readers see only
     * the latest value.
     */
    @Override
    public final void onResult(ResultValue result) {
        ((AtomicReference)this.value).set(result);
    }

    @Override
    public final void i(AnyClient client, Object taskSource) {
        // Binder calls declare RemoteException; it is rethrown unchecked.
        try {
            switch(this.tag) {
                case 18: {
                    // Tag 18 sends telemetry data. Every other tag takes the AppSet branch below.
                    Parcelable telemetryData = (TelemetryData)this.value;
                    GmsClient gmsClient = (TelemetryClient)client;
                    TaskCompletionSource source = (TaskCompletionSource)taskSource;
                    BinderProxy service = (TelemetryService)gmsClient.getService();
                    service.getClass();
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(service.descriptor);
                    int codecMarker = ParcelCodec.marker;
                    // A leading 0 or 1 marks whether a parcelable follows, so the receiver can
                    // tell a null payload from a present one.
                    if (telemetryData == null) {
                        data.writeInt(0);
                    } else {
                        data.writeInt(1);
                        telemetryData.writeToParcel(data, 0);
                    }

                    try {
                        // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) and no reply parcel
                        // does not wait for the service, so the task completes as soon as the call
                        // is sent.
                        service.remote.transact(1, data, null, 1);
                    } finally {
                        data.recycle();
                    }

                    // The task result is set only after transact returns without throwing, so a
                    // failed send never completes the task.
                    source.setResult(null);
                    return;
                }
                default: {
                    GmsClient gmsClient = (AppSetClient)client;
                    TaskCompletionSource source = (TaskCompletionSource)taskSource;
                    AppSetService service = (AppSetService)gmsClient.getService();
                    Parcelable request = new zza(null, null);
                    // The task source goes to the callback rather than being completed here, so
                    // the result arrives through the callback binder written below.
                    AppSetCallback callback = new AppSetCallback(source);
                    service.getClass();
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetService");
                    int codecMarker = AppSetCodec.marker;
                    data.writeInt(1);
                    request.writeToParcel(data, 0);
                    data.writeStrongBinder(callback);
                    Parcel reply = Parcel.obtain();
                    try {
                        // This call is synchronous with a reply parcel. readException rethrows any
                        // exception the service reported.
                        service.remote.transact(1, data, reply, 0);
                        reply.readException();
                    } finally {
                        data.recycle();
                        reply.recycle();
                    }

                    return;
                }
            }
        } catch (Throwable thrown) {
            // Routes checked exceptions, including RemoteException from transact, through
            // sneakyThrow, so the interface method needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void j(d2_2 keyset) throws IOException {
        try {
            OutputStream output = (OutputStream)this.value;
            int size = keyset.d();
            Logger logger = s5.e;
            // The buffer is the serialized size capped at 4096. A 100-byte keyset gets a 100-byte
            // buffer, and a 10000-byte one gets 4096.
            int bufferSize = size > 4096 ? 4096 : size;
            r5 stream = new r5(output, bufferSize);
            keyset.c(stream);
            // w0() runs only when the field i is positive after serialization. The stream itself
            // is closed in the finally block even when writing fails, so the wrapped stream cannot
            // be reused afterwards.
            if (stream.i > 0) {
                stream.w0();
            }
        } finally {
            ((OutputStream)this.value).close();
        }
    }

    /**
     * Passes the failure straight to k() on the wrapped object.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        ((i_2)this.value).k(result);
    }

    /**
     * Together with isItalic, this is the StyleExtractor view of a FontEntry that findBestFontInfo
     * uses to score candidates.
     */
    @Override
    public final int getWeight(Object item) {
        return ((FontEntry)item).weight;
    }

    @Override
    public final boolean isItalic(Object item) {
        return ((FontEntry)item).italic;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo)this.value).getFlags();
    }

    @Override
    public final void onReportServiceBinding(ConnectionResult result) {
        // Status code 0 asks for the remote service with the client's scopes. Any other code goes
        // to the failure listener.
        if (result.statusCode == 0) {
            GmsClient gmsClient = (GmsClient)this.value;
            gmsClient.getRemoteService(null, gmsClient.getScopes());
        } else {
            // When no failure listener is registered, the failed result is dropped.
            ConnectionFailedListener listener = ((GmsClient)this.value).connectionFailedListener;
            if (listener != null) {
                listener.onConnectionFailed(result);
            }
        }

    }

    @Override
    public final void onPostMessage(WebView view, InvocationHandler messageHandler, Uri sourceOrigin, boolean isMainFrame, InvocationHandler replyHandler) throws IllegalAccessException, InvocationTargetException, JSONException {
        WebMessageBoundaryInterface message = (WebMessageBoundaryInterface)AppInfo.castToSupportClass(WebMessageBoundaryInterface.class, messageHandler);
        // Each incoming port handler is wrapped in its own m1_2 holding the boundary-interface
        // port, and the wrappers keep the original order.
        InvocationHandler[] portHandlers = message.getPorts();
        m1_2[] ports = new m1_2[portHandlers.length];

        for(int index = 0; index < portHandlers.length; ++index) {
            InvocationHandler portHandler = portHandlers[index];
            m1_2 port = new m1_2();
            port.b = (WebMessagePortBoundaryInterface)AppInfo.castToSupportClass(WebMessagePortBoundaryInterface.class, portHandler);
            ports[index] = port;
        }

        WebMessage webMessage;
        // With array-buffer support, payload type 0 becomes a string message and type 1 a
        // byte-array message. Any other type yields null. Without the feature, the legacy getData
        // string is used.
        if (FeatureFlag.ARRAY_BUFFER_FEATURE.isSupported()) {
            WebMessagePayloadBoundaryInterface payload = (WebMessagePayloadBoundaryInterface)AppInfo.castToSupportClass(WebMessagePayloadBoundaryInterface.class, message.getMessagePayload());
            int type = payload.getType();
            if (type != 0) {
                if (type != 1) {
                    webMessage = null;
                } else {
                    webMessage = new WebMessage(payload.getAsArrayBuffer(), ports);
                }
            } else {
                webMessage = new WebMessage(payload.getAsString(), ports);
            }
        } else {
            webMessage = new WebMessage(message.getData(), ports);
        }

        // A payload of an unknown type never reaches the wrapped listener.
        if (webMessage != null) {
            // The reply handler is converted and its peer obtained through getOrCreatePeer with a
            // PeerFactory, and that peer is what the listener receives.
            IsomorphicObjectBoundaryInterface replyProxy = (JsReplyProxyBoundaryInterface)AppInfo.castToSupportClass(JsReplyProxyBoundaryInterface.class, replyHandler);
            ReplyProxy peer = (ReplyProxy)replyProxy.getOrCreatePeer(new PeerFactory(replyProxy, 0));
            ((MessageListener)this.value).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer);
        }

    }

    @Override
    public final ContentInfo getWrapped() {
        return (ContentInfo)this.value;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo)this.value).getSource();
    }

    public Typeface createTypefaceFromFontInfo(Context context, FontFamilyEntry entry, Resources resources, int style) {
        // The extractor wraps this holder. The chosen entry must be a FontFileEntry, or the cast
        // throws.
        CallbackHolder extractor = new CallbackHolder(this);
        FontFileEntry fileEntry = (FontFileEntry)selectBestMatch(entry.entries, style, extractor);
        // An empty entry list yields no match, so null is returned before anything is loaded.
        if (fileEntry == null) {
            return null;
        }

        // Loading goes through the shared TypefaceStore.impl holder, not this one. Only this
        // holder's map records the family below.
        ValueHolder impl = TypefaceStore.impl;
        int resourceId = fileEntry.resourceId;
        String fileName = fileEntry.fileName;
        Typeface typeface = impl.createTypefaceFromResources(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            // The cache key is built with 0 in the fourth position and the requested style, and it
            // is stored only for a non-null typeface.
            String key = TypefaceStore.createCacheKey(resources, resourceId, fileName, 0, style);
            TypefaceStore.cache.put(key, typeface);
        }

        // Remembers the family entry under the typeface's native handle.
        long nativeInstance;
        if (typeface != null) {
            try {
                // Reads Typeface's private native_instance field by reflection. A missing or
                // inaccessible field is logged and treated as 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number)declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            } catch (IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }

        // A zero handle means there was no typeface or the reflection failed, so nothing is
        // recorded under 0.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap)this.value).put(nativeInstance, entry);
        }

        return typeface;
    }

    public Typeface createTypefaceFromFontInfos(Context context, FontEntry[] fonts, int style) {
        int length = fonts.length;
        InputStream stream = null;
        // An empty array returns null before any stream is opened.
        if (length < 1) {
            return null;
        }

        // A non-empty array always yields a match, because selectBestMatch returns null only for
        // an empty array.
        FontEntry font = this.findBestFontInfo(style, fonts);
        try {
            // An IOException from opening the URI or loading yields null instead of propagating.
            stream = context.getContentResolver().openInputStream(font.uri);
            return this.createTypefaceFromStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            // The stream is closed in every path, including when openInputStream threw and stream
            // is still null.
            PackageHelper.closeQuietly(stream);
        }
    }

    public Typeface createTypefaceFromStream(Context context, InputStream stream) {
        File file = PackageHelper.getTempFile(context);
        // With no temp file available, null is returned without reading the stream.
        if (file == null) {
            return null;
        } else {
            try {
                // A failed copy yields null, and a RuntimeException from Typeface.createFromFile
                // is also turned into null.
                if (!PackageHelper.copyStreamToFile(file, stream)) {
                    return null;
                }

                return Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                // The temp file is deleted in every path, after createFromFile has read it.
                file.delete();
            }
        }
    }

    /**
     * Tag 6 (a ContentInfo holder) prints the wrapped ContentInfo inside "ContentInfoCompat{...}".
     * Other tags use Object.toString.
     */
    @Override
    public final String toString() {
        switch(this.tag) {
            case 6:
                return "ContentInfoCompat{" + (ContentInfo)this.value + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Copies the resource into a temp file, loads the typeface from it and deletes the file in
     * every path. Copy failures and RuntimeExceptions return null.
     */
    public Typeface createTypefaceFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
        var file = PackageHelper.getTempFile(context);
        if (file == null) {
            return null;
        } else {
            try {
                if (!PackageHelper.copyResourceToFile(file, resources, resourceId)) {
                    return null;
                }

                return Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                file.delete();
            }
        }
    }

    /**
     * The tag-4 holder acts as a StyleExtractor whose getWeight and isItalic read FontEntry
     * fields.
     */
    public FontEntry findBestFontInfo(int style, FontEntry[] fonts) {
        return (FontEntry)selectBestMatch(fonts, style, new ValueHolder(this, 4));
    }

    /**
     * Returns the stored ID and stores the following one in the same transaction, so the read and
     * the write commit together or not at all.
     */
    public final int getNextId(String key) {
        ((WorkDatabase)this.value).beginTransaction();
        int currentId;
        try {
            // A missing key counts as 0, so the first call returns 0 and stores 1. A stored 41
            // returns 41 and stores 42.
            Long storedId = ((WorkDatabase)this.value).preferenceDao().getLongValue(key);
            if (storedId != null) {
                currentId = storedId.intValue();
            } else {
                currentId = 0;
            }

            // Wraps around to 0 after Integer.MAX_VALUE.
            int nextId = currentId != Integer.MAX_VALUE ? currentId + 1 : 0;
            ((WorkDatabase)this.value).preferenceDao().insertPreference(new PreferenceEntry(nextId, key));
            ((WorkDatabase)this.value).setTransactionSuccessful();
        } finally {
            ((WorkDatabase)this.value).endTransaction();
        }

        // endTransaction runs in finally. When an exception skips setTransactionSuccessful, the
        // increment is not committed.
        return currentId;
    }

    public final int getNextJobSchedulerId(int maxId) {
        // Locking on ValueHolder.class serializes callers across all holder instances, not just
        // this one.
        synchronized (ValueHolder.class) {
            int nextId = this.getNextId("next_job_scheduler_id");
            // An out-of-range ID resets the stored next ID to 1 and returns 0. With maxId 100 and
            // 101 stored, this call returns 0 and the next returns 1.
            if (nextId < 0 || nextId > maxId) {
                ((WorkDatabase)this.value).preferenceDao().insertPreference(new PreferenceEntry(1, "next_job_scheduler_id"));
                nextId = 0;
            }

            return nextId;
        }
    }

    public final void deliverResponse(Request request, Response response, RunnableTask runnable) {
        // The delivered flag is set under the request's lock before the response is posted, so
        // code checking it under the same lock sees true first.
        synchronized(request.lock) {
            request.responseDelivered = true;
        }

        // The marker is added on the calling thread. The response itself runs later through the
        // wrapped executor.
        request.addMarker("post-response");
        ((Executor)this.value).execute(new TaskRunnable(request, response, runnable, 8, 0));
    }

    /**
     * Captures source.value at call time in a new SourceSnapshot, so later changes to the source
     * do not alter the returned snapshot.
     */
    @Override
    public final Object zza() {
        ValueSource source = (ValueSource)this.value;
        return new SourceSnapshot(source.value);
    }

    @Override
    public final void zzb(Object result) {
        switch(this.tag) {
            case 28:
                ValueMappers.requireNullTyped((l4_2)result);
                throw null;
            default:
                ValueMappers.requireNullTyped((l4_2)result);
                throw null;
        }
    }

    /**
     * Both branches turn the message into a Status through nn.d0. Tag 28 passes it to c on an
     * F3_2, and other tags to c on an E3_2, cast to V3_2.
     */
    @Override
    public final void zza(String message) {
        switch(this.tag) {
            case 28:
                Status status = nn.d0(message);
                ((F3_2)this.value).c.c(status);
                return;
            default:
                Status defaultStatus = nn.d0(message);
                ((V3_2)((E3_2)this.value).c).c(defaultStatus);
        }
    }

    /**
     * The value becomes a HandlerExecutor, so this holder can serve deliverResponse, which casts
     * value to Executor.
     */
    public ValueHolder(Handler handler) {
        this.tag = 13;
        this.value = new HandlerExecutor(handler);
    }

    public ValueHolder(TextView view) {
        this.tag = 8;
        nn.f(view, "textView cannot be null");
        this.value = new TextViewHelper(view);
    }

    /**
     * Calling getClass dereferences info, so a null ContentInfo throws NullPointerException here,
     * not later in a getter.
     */
    public ValueHolder(ContentInfo info) {
        this.tag = 6;
        info.getClass();
        this.value = (ContentInfo)info;
    }

    /**
     * Because of erasure, the cast to T is unchecked and the original throwable propagates
     * unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...), but
     * the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
