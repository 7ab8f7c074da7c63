/*
 * Groups several unrelated callbacks in one class: a JSON settings parser with defaults, a
 * component-list rewriter, a Status-to-exception mapper, a byte-range copier and a factory whose
 * output depends on kind. It also holds static index checks and connection-pool lookups. Only
 * create and toString read the kind field that the constructors set; the other instance methods
 * ignore it. The static helpers keep no state: the index checks throw on bad bounds, and the pool
 * helpers scan the pool's connections in order and attach a request, or move it, to the first
 * match.
 */
package app.support;

import app.components.Component;
import app.components.ComponentContainer;
import app.connection.Connection;
import app.connection.ConnectionListener;
import app.connection.ConnectionRequest;
import app.errors.StatusException;
import app.factory.ComponentFactoryWrapper;
import app.http.CallContext;
import app.http.ConnectionAddress;
import app.http.ConnectionPool;
import app.http.SocketPolicy;
import app.session.SessionSettings;
import app.settings.SettingsListener;
import app.settings.SettingsResult;
import app.status.StatusCodes;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.internal.ads.F3_2;
import com.google.android.gms.internal.ads.Nc;
import com.google.android.gms.internal.ads.Q1_2;
import com.google.firebase.components.ComponentRegistrar;
import com.google.protobuf.o_2;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsParser implements ComponentSource, k_2, SettingsListener, ComponentContainer, o_2, SocketPolicy {
    public SettingsParser() {
        this.kind = 21;
    }

    /**
     * Kinds 13 to 19 are kept as given, and any other first argument becomes kind 12. For example,
     * (17, 0) yields 17 and (5, 0) yields 12.
     */
    public SettingsParser(int i, int i2) {
        this.kind = i;
        switch (i) {
            case 13:
                this.kind = 13;
                return;
            case 14:
                this.kind = 14;
                return;
            case 15:
                this.kind = 15;
                return;
            case 16:
                this.kind = 16;
                return;
            case 17:
                this.kind = 17;
                return;
            case 18:
                this.kind = 18;
                return;
            case 19:
                this.kind = 19;
                return;
            default:
                this.kind = 12;
                return;
        }
    }

    public SettingsParser(SettingsCallbackHolder settingsCallbackHolder) {
        this.kind = 2;
    }

    public SettingsParser(ValueMappers valueMappers) {
        this.kind = 9;
    }

    public SettingsParser(Object obj) {
        this.kind = 4;
    }

    public SettingsParser(int i) {
        this.kind = i;
    }
    public static SettingsParser instance;
    /**
     * Picks the behaviour of create and toString: kind 10 changes toString, kinds 0 and 1 have
     * their own create branch, and every other value takes the default branch of both.
     */
    public int kind;

    @Override
    public final byte[] a(byte[] bArr, int i, int i2) {
        byte[] bArr2 = new byte[i2];
        System.arraycopy(bArr, i, bArr2, 0, i2);
        return bArr2;
    }

    @Override
    public final SettingsResult parseSettings(SettingsParser settingsParser, JSONObject jSONObject) throws JSONException {
        jSONObject.optInt("settings_version", 0);
        int cacheDuration = jSONObject.optInt("cache_duration", 3600);
        double uploadRate = jSONObject.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double backoffBase = jSONObject.optDouble("on_demand_backoff_base", 1.2d);
        int backoffStep = jSONObject.optInt("on_demand_backoff_step_duration_seconds", 60);
        SessionSettings sessionSettings;
        // Without a session object, the lookup on an empty JSONObject always yields the default of
        // 8.
        if (jSONObject.has("session")) {
            int maxEvents = jSONObject.getJSONObject("session").optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxEvents, 4);
        } else {
            int maxEvents = new JSONObject().optInt("max_custom_exception_events", 8);
            sessionSettings = new SessionSettings(maxEvents, 4);
        }
        JSONObject jSONObject4 = jSONObject.getJSONObject("features");
        boolean optBoolean = jSONObject4.optBoolean("collect_reports", true);
        boolean optBoolean2 = jSONObject4.optBoolean("collect_anrs", false);
        boolean optBoolean3 = jSONObject4.optBoolean("collect_build_ids", false);
        Q1_2 q1_2 = new Q1_2(optBoolean, optBoolean2, optBoolean3);
        // Widening to long before multiplying keeps large durations from overflowing int: 3600
        // seconds becomes 3,600,000 ms, which is added to the current time.
        long cacheDurationSeconds = cacheDuration;
        long expiresAt;
        // An explicit expires_at is used as is, with no current time added; only the fallback is
        // relative to now. On that fallback path settingsParser must not be null, because getClass
        // on null throws NullPointerException.
        if (jSONObject.has("expires_at")) {
            expiresAt = jSONObject.optLong("expires_at");
        } else {
            settingsParser.getClass();
            expiresAt = cacheDurationSeconds * 1000L + System.currentTimeMillis();
        }
        return new SettingsResult(expiresAt, sessionSettings, q1_2, uploadRate, backoffBase, backoffStep);
    }

    @Override
    public final List processComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        Iterator it = componentRegistrar.getComponents().iterator();
        while (it.hasNext()) {
            Component component = (Component) it.next();
            String str = component.name;
            if (str != null) {
                ComponentFactoryWrapper factory = new ComponentFactoryWrapper(str, 1, component);
                Set set = component.events;
                component = new Component(str, component.interfaces, component.dependencies, component.instantiation, component.type, factory, set);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    @Override
    public final Exception d(Status status) {
        Exception exc;
        String str = status.b;
        int i = status.a;
        if (i == 8) {
            if (str == null) {
                str = StatusCodes.codeString(i);
            }
            exc = new Nc(str, 3);
        } else {
            if (str == null) {
                str = StatusCodes.codeString(i);
            }
            exc = new StatusException(str, 3);
        }
        return exc;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 10:
                return "service config is unused";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new SettingsBuilder();
            case 1:
                Provider provider = ComponentHolder.provider;
                F3_2.Z(provider);
                return provider;
            default:
                Provider provider2 = ComponentHolder.provider;
                F3_2.Z(provider2);
                return new LazyProvider(provider2);
        }
    }

    /**
     * Accepts indices 0 to size - 1, so index 3 with size 3 throws.
     */
    public static void checkElementIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException(
                    com.google.android.gms.internal.firebase_auth_api.w_2.o("index: ", i, ", size: ", i2));
        }
    }

    /**
     * Unlike checkElementIndex, an index equal to the size is allowed, so index 3 with size 3
     * passes.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            throw new IndexOutOfBoundsException(
                    com.google.android.gms.internal.firebase_auth_api.w_2.o("index: ", i, ", size: ", i2));
        }
    }

    /**
     * Bounds are checked before order: (5, 12, 10) throws IndexOutOfBoundsException because
     * toIndex exceeds the size, while (5, 2, 10) throws IllegalArgumentException. An empty range
     * such as (4, 4, 10) passes.
     */
    public static void checkRangeIndex(int i, int i2, int i3) {
        if (i < 0 || i2 > i3) {
            throw new IndexOutOfBoundsException(ValueMappers.newBuilderWithInts("fromIndex: ", i, ", toIndex: ", i2, ", size: ").append(i3).toString());
        } else if (i > i2) {
            throw new IllegalArgumentException(
                    com.google.android.gms.internal.firebase_auth_api.w_2.o("fromIndex: ", i, " > toIndex: ", i2));
        }
    }

    /**
     * Looks for another pooled connection to the same address that still has a socket. The request
     * must hold no reference of its own, and its current connection must have exactly one
     * reference; otherwise IllegalStateException is thrown. That single reference is captured, and
     * the socket is released while the request still points at the old connection. The request and
     * the reference then move to the match, and the released socket is returned. Returns null when
     * nothing matches.
     */
    public static Socket reuseSocket(ConnectionPool connectionPool, ConnectionAddress connectionAddress, ConnectionRequest connectionRequest) {
        for (Connection connection : (ArrayDeque<Connection>) connectionPool.connections) {
            if (connection.matches(connectionAddress, null) && connection.socket != null && connection != connectionRequest.getConnection()) {
                if (connectionRequest.reference == null && connectionRequest.connection.references.size() == 1) {
                    Reference reference = (Reference) connectionRequest.connection.references.get(0);
                    Socket releaseSocket = connectionRequest.releaseSocket(true, false, false);
                    connectionRequest.connection = connection;
                    connection.references.add(reference);
                    return releaseSocket;
                }
                throw new IllegalStateException();
            }
        }
        return null;
    }

    public static void findConnection(ConnectionPool connectionPool, ConnectionAddress connectionAddress, ConnectionRequest connectionRequest, CallContext callContext) {
        // Only the first matching connection is used, and the request must not already hold a
        // connection. On a match the request is marked acquired and a listener for it is added to
        // the connection's references; with no match the request is left untouched.
        for (Connection connection : (ArrayDeque<Connection>) connectionPool.connections) {
            if (connection.matches(connectionAddress, callContext)) {
                if (connectionRequest.connection != null) {
                    throw new IllegalStateException();
                }
                connectionRequest.connection = connection;
                connectionRequest.acquired = true;
                connection.references.add(new ConnectionListener(connectionRequest, connectionRequest.callback));
                return;
            }
        }
    }
}
