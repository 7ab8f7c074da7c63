/*
 * Multiplexes many unrelated deferred tasks in one Runnable: the kind field picks a branch in
 * run(), and the three Object slots target, payload and extra are cast to whatever that branch
 * expects. The branches log and finish a job, fetch and cache the app instance id under
 * analytics-consent rules, send default event parameters, and pass events through an optional
 * per-package evaluator before the processor sees them. Others store or delete properties, pace
 * report sends with an exponential delay, report collected signals, or wrap this runnable in a
 * callback for a queue or dispatcher. Every slot is cast without a check, so the slots must hold
 * the types that kind's branch expects; otherwise run() fails with ClassCastException.
 */
package app.analytics;

import android.app.job.JobParameters;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.PrimaryCallback;
import app.callbacks.SecondaryCallback;
import app.common.Checks;
import app.common.JobClient;
import app.dispatch.Dispatcher;
import app.listeners.SignalsListener;
import app.queue.TaskQueue;
import app.report.SessionReport;
import app.reporting.ReportQueue;
import app.signals.SignalsResult;
import app.widget.ViewOwner;

import com.google.android.gms.internal.ads.F3_2;
import com.google.android.gms.internal.firebase_auth_api.E3_2;
import com.google.android.gms.internal.firebase_auth_api.ConsentStoreCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable {
    /**
     * Branch selector for run(). Kinds 6 and 9 are fixed by their dedicated constructors, and the
     * other constructors take it from the caller. Any value without its own case falls to the
     * default branch, which casts payload to Dispatcher.
     */
    public int kind;

    /**
     * Its type depends on kind: the Event for 0 and 1, the Bundle for 5, the AtomicReference
     * result holder for 3, the listener for 10, and the TaskQueue for 11 and 12.
     */
    public final Object payload;

    public final Object target;
    /**
     * Usually the AppMetadata passed along with service or runtime calls (kinds 0, 2, 3, 4, 5). It
     * holds a String for kind 1, a SignalsResult for 10 and layout params for 8.
     */
    public final Object extra;

    /**
     * Report-sending task (kind 9): owner paces the sends, value is the report, and d is passed to
     * sendReport.
     */
    public DispatchRunnable(ReportQueue owner, SessionReport value, TaskCompletionSource d) {
        this.kind = 9;
        this.target = owner;
        this.payload = value;
        this.extra = d;
    }

    /**
     * Generic form: the slots are stored exactly as given, so callers must match them to the casts
     * of the chosen kind.
     */
    public DispatchRunnable(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Fits kinds 3, 4 and 5, whose branches cast target to ServiceHolder and extra to AppMetadata.
     * The extra and payload arguments come in the opposite order to the generic constructor.
     */
    public DispatchRunnable(ServiceHolder target, AppMetadata extra, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.payload = payload;
    }

    /**
     * Job form (kind 6): parameters goes into target and client into payload, matching the casts
     * in case 6.
     */
    public DispatchRunnable(JobClient client, Logger2 logger, JobParameters parameters) {
        this.kind = 6;
        this.payload = client;
        this.extra = logger;
        this.target = parameters;
    }

    @Override
    public final void run() {
        // Each case casts the slots on its own, so the same slot holds different types from one
        // case to the next.
        switch (kind) {
            // Handing the JobParameters to the client's handler finishes the job; the log message
            // is written before that call.
            case 6: {
                JobClient client = (JobClient) this.payload;
                Logger2 logger = (Logger2) this.extra;
                JobParameters jobParameters = (JobParameters) this.target;
                logger.verbose.log("AppMeasurementJobService processed last upload request.");
                ((JobHandler) client.handler).finishJob(jobParameters);
                return;
            }
            case 7:
                if (((View) this.extra) != null) {
                    ((ViewOwner) this.target).getClass();
                }
                return;
            // setLayoutParams changes a View, and Android views must be touched on the thread that
            // owns them, so this task has to be posted there.
            case 8:
                ((View) this.payload).setLayoutParams((ViewGroup.LayoutParams) this.extra);
                return;
            // Fetches the app instance id and hands instanceId, null by default, to the event
            // writer on every exit path. That covers consent denied, no service, a RemoteException
            // and any other Throwable.
            case 4: {
                ServiceHolder holder = (ServiceHolder) this.target;
                // Declared outside both try blocks so the normal path and the Throwable handler
                // can both deliver whatever was obtained.
                String instanceId = null;
                try {
                    try {
                        PersistedSettings settings = ((AppComponent) holder.component).settings;
                        AppComponent.checkReady(settings);
                        // Without analytics-storage consent the id is not fetched, and it is
                        // actively cleared in both the in-memory identity and the persisted
                        // settings.
                        if (!settings.consentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                            Logger2 logger = ((AppComponent) holder.component).logger;
                            AppComponent.checkLogger(logger);
                            logger.info.log("Analytics storage consent denied; will not get app instance id");
                            IdentityState identity = ((AppComponent) holder.component).identity;
                            AppComponent.checkActive(identity);
                            identity.currentInstanceId.set(null);
                            PersistedSettings storedSettings = ((AppComponent) holder.component).settings;
                            AppComponent.checkReady(storedSettings);
                            storedSettings.appInstanceId.update(null);
                        } else {
                            RemoteService service = holder.service;
                            if (service == null) {
                                Logger2 logger = ((AppComponent) holder.component).logger;
                                AppComponent.checkLogger(logger);
                                logger.error.log("Failed to get app instance id");
                            } else {
                                Checks.notNull((AppMetadata) this.extra);
                                instanceId = service.getAppInstanceId((AppMetadata) this.extra);
                                // A null reply leaves the cached and persisted ids untouched; only
                                // a non-null id overwrites them.
                                if (instanceId != null) {
                                    IdentityState identity = ((AppComponent) holder.component).identity;
                                    AppComponent.checkActive(identity);
                                    identity.currentInstanceId.set(instanceId);
                                    PersistedSettings storedSettings = ((AppComponent) holder.component).settings;
                                    AppComponent.checkReady(storedSettings);
                                    storedSettings.appInstanceId.update(instanceId);
                                }
                                // Runs after any call that returned, even one that returned null,
                                // but not after a RemoteException.
                                holder.markServiceUsed();
                            }
                        }
                    } catch (RemoteException e) {
                        Logger2 logger = ((AppComponent) holder.component).logger;
                        AppComponent.checkLogger(logger);
                        logger.error.logArg(e, "Failed to get app instance id");
                    }
                } catch (Throwable th) {
                    EventWriter writer = ((AppComponent) holder.component).eventWriter;
                    AppComponent.checkReady(writer);
                    writer.deliverResult(instanceId, (com.google.android.gms.internal.measurement.L_2) this.payload);
                    throw th;
                }
                EventWriter writer = ((AppComponent) holder.component).eventWriter;
                AppComponent.checkReady(writer);
                writer.deliverResult(instanceId, (com.google.android.gms.internal.measurement.L_2) this.payload);
                return;
            }
            // Sends the default-parameter Bundle together with the metadata. Failures are only
            // logged: there is no retry and no result is returned.
            case 5: {
                ServiceHolder holder = (ServiceHolder) this.target;
                RemoteService service = holder.service;
                // A missing service connection is logged with the same message as a
                // RemoteException.
                if (service == null) {
                    Logger2 logger = ((AppComponent) holder.component).logger;
                    AppComponent.checkLogger(logger);
                    logger.error.log("Failed to send default event parameters to service");
                } else {
                    try {
                        Checks.notNull((AppMetadata) this.extra);
                        service.setDefaultEventParameters((Bundle) this.payload, (AppMetadata) this.extra);
                    } catch (RemoteException e) {
                        Logger2 logger = ((AppComponent) holder.component).logger;
                        AppComponent.checkLogger(logger);
                        logger.error.logArg(e, "Failed to send default event parameters to service");
                    }
                }
                return;
            }
            case 0: {
                EventProcessor processor = (EventProcessor) this.target;
                Event event = (Event) this.payload;
                // A _cmp event whose _cis parameter is "referrer broadcast" or "referrer API" is
                // replaced by a _cmpx event with the same params, origin and timestamp. For
                // example, _cis="referrer API" gives _cmpx, while _cis="x" keeps _cmp.
                if ("_cmp".equals(event.name)) {
                    EventParams params = event.params;
                    if (params != null) {
                        BaseBundle bundle = params.bundle;
                        // An empty bundle skips the _cis lookup, so the event keeps its name.
                        if (bundle.size() != 0) {
                            String campaignSource = bundle.getString("_cis");
                            if ("referrer broadcast".equals(campaignSource) || "referrer API".equals(campaignSource)) {
                                processor.runtime.logger().debug.logArg(event.toString(), "Event has been filtered ");
                                event = new Event("_cmpx", event.params, event.origin, event.timestamp);
                            }
                        }
                    }
                }
                // Read after the possible rename, so later lookups and logs use _cmpx when the
                // event was replaced.
                String eventName = event.name;
                AppMetadata metadata = (AppMetadata) this.extra;
                MeasurementRuntime runtime = processor.runtime;
                ConfigStore configStore = runtime.configStore;
                EventUtils eventUtils = runtime.eventUtils;
                MeasurementRuntime.ensureInitialized(configStore);
                String packageName = metadata.packageName;
                // An empty package name skips evaluation, and the event goes straight to
                // handleEvent.
                if (!TextUtils.isEmpty(packageName)) {
                    com.google.android.gms.internal.measurement.z0_2 config =
                            (com.google.android.gms.internal.measurement.z0_2) configStore.configs.getOrDefault(packageName, null);
                    // The evaluator is consulted only when a config exists for the package and its
                    // l() value is non-zero; otherwise the event is handled unchanged.
                    if (config != null && config.l() != 0) {
                        String configPackage = metadata.packageName;
                        runtime.logger().verbose.logArg(configPackage, "EES config found for");
                        ConfigStore evaluatorStore = runtime.configStore;
                        MeasurementRuntime.ensureInitialized(evaluatorStore);
                        // Evaluators come from a separate map, so a config can exist with no
                        // evaluator loaded. In that case the branch logs "EES not loaded" and
                        // handles the event as is.
                        com.google.android.gms.internal.measurement.G_2 evaluator = TextUtils.isEmpty(configPackage)
                                ? null
                                : (com.google.android.gms.internal.measurement.G_2) evaluatorStore.evaluators.get(configPackage);
                        if (evaluator != null) {
                            E3_2 state = null;
                            boolean applied = false;
                            try {
                                state = evaluator.c;
                                MeasurementRuntime.ensureInitialized(eventUtils);
                                HashMap eventParams = EventUtils.toMap(event.params.toBundle(), true);
                                String mappedName = F3_2.o0(eventName, EventNames.sourceNames, EventNames.targetNames);
                                // When the name lookup returns null, the event's own name is used
                                // for evaluation.
                                String evaluatedName = mappedName == null ? eventName : mappedName;
                                applied = evaluator.b(new com.google.android.gms.internal.measurement.b_2(eventParams, event.timestamp, evaluatedName));
                            } catch (com.google.android.gms.internal.measurement.X_2 e) {
                                runtime.logger().error.logArgs(metadata.appId, eventName, "EES error. appId, eventName");
                            }
                            // If evaluation was not applied, the original event is handled and no
                            // created events are processed.
                            if (!applied) {
                                runtime.logger().verbose.logArg(eventName, "EES was not applied to event");
                                processor.handleEvent(event, metadata);
                                return;
                            }
                            E3_2 result = evaluator.c;
                            // When the two snapshots differ, the edited event from state is
                            // handled instead of the original; otherwise the original is handled.
                            // Exactly one of the two reaches handleEvent.
                            if (!((com.google.android.gms.internal.measurement.b_2) result.c).equals((com.google.android.gms.internal.measurement.b_2) result.b)) {
                                runtime.logger().verbose.logArg(eventName, "EES edited event");
                                MeasurementRuntime.ensureInitialized(eventUtils);
                                processor.handleEvent(EventUtils.toEvent((com.google.android.gms.internal.measurement.b_2) state.c), metadata);
                            } else {
                                processor.handleEvent(event, metadata);
                            }
                            // Extra events in the evaluator's list are then converted and handled
                            // one by one, in list order, with the same metadata.
                            if (!((List) evaluator.c.d).isEmpty()) {
                                for (com.google.android.gms.internal.measurement.b_2 createdEvent : (List<com.google.android.gms.internal.measurement.b_2>) state.d) {
                                    runtime.logger().verbose.logArg(createdEvent.a, "EES logging created event");
                                    MeasurementRuntime.ensureInitialized(eventUtils);
                                    processor.handleEvent(EventUtils.toEvent(createdEvent), metadata);
                                }
                            }
                            return;
                        }
                        runtime.logger().verbose.logArg(configPackage, "EES not loaded for");
                        processor.handleEvent(event, metadata);
                        return;
                    }
                }
                processor.handleEvent(event, metadata);
                return;
            }
            // Kinds 1 and 2 call checkOnWorkerThread before touching the runtime, so they must run
            // on the runtime's worker thread.
            case 1: {
                EventProcessor processor = (EventProcessor) this.target;
                processor.runtime.checkOnWorkerThread();
                processor.runtime.handleEventForApp((Event) this.payload, (String) this.extra);
                return;
            }
            case 2: {
                EventProcessor processor = (EventProcessor) this.target;
                processor.runtime.checkOnWorkerThread();
                // A property with a null value is treated as a deletion; any non-null value is
                // stored.
                if (((UploadEvent) this.payload).getValue() == null) {
                    processor.runtime.deleteProperty((UploadEvent) this.payload, (AppMetadata) this.extra);
                } else {
                    processor.runtime.storeProperty((UploadEvent) this.payload, (AppMetadata) this.extra);
                }
                return;
            }
            // Sends the report, resets the pending counter, then blocks this thread for a delay
            // before returning, which spaces out the next send.
            case 9: {
                ReportQueue queue = (ReportQueue) this.target;
                SessionReport report = (SessionReport) this.payload;
                queue.sendReport(report, (TaskCompletionSource) this.extra);
                ((AtomicInteger) queue.counters.pendingCount).set(0);
                // Delay in ms is (60000 / ratePerMinute) * backoffBase^retryExponent, capped at
                // 3600000. Example: ratePerMinute 10, base 2 and exponent 3 give 6000 * 8 = 48000
                // ms, logged as "48.00 s".
                double baseDelay = 60000.0d / queue.ratePerMinute;
                double exponent = queue.retryExponent();
                double delay = Math.min(3600000.0d, Math.pow(queue.backoffBase, exponent) * baseDelay);
                // Locale.US keeps the decimal separator a dot, and the delay is shown in seconds
                // with two decimals.
                String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0d)) + " s for report: " + report.reportId;
                if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                    Log.d("FirebaseCrashlytics", message, null);
                }
                try {
                    // The cast drops fractional milliseconds. An interrupt ends the wait early and
                    // the method returns normally.
                    Thread.sleep((long) delay);
                } catch (InterruptedException ignored) {
                }
                return;
            }
            // There are three outcomes. A non-empty map is sent as a JSON object string, for
            // example {k=v} becomes {"k":"v"}, and any error message is ignored. An empty map with
            // no error sends "". An empty map with an error message reports failure with that
            // message.
            case 10:
                Map map = ((SignalsResult) this.extra).signals;
                if (map.size() > 0) {
                    ((SignalsListener) this.payload).onSignalsCollected(new JSONObject(map).toString());
                    return;
                } else if (((SignalsResult) this.extra).errorMessage == null) {
                    ((SignalsListener) this.payload).onSignalsCollected("");
                    return;
                } else {
                    ((SignalsListener) this.payload).onSignalsCollectionFailed(((SignalsResult) this.extra).errorMessage);
                    return;
                }
            // Kinds 11 and 12 do no work inline: each wraps this runnable in a callback and
            // enqueues it on the TaskQueue in payload.
            case 11:
                ((TaskQueue) this.payload).enqueue(new ConsentStoreCallback(this, 28));
                return;
            case 12:
                ((TaskQueue) this.payload).enqueue(new com.google.android.gms.internal.firebase_auth_api.LoggingListener(this, 29));
                return;
            // Synchronous form of kind 4: the id goes into the AtomicReference, and a thread
            // waiting on that object is woken with notify(). Both happen inside the synchronized
            // block, because notify requires holding the monitor.
            case 3: {
                AtomicReference result = (AtomicReference) this.payload;
                synchronized (result) {
                    try {
                        try {
                            ServiceHolder holder = (ServiceHolder) this.target;
                            PersistedSettings settings = ((AppComponent) holder.component).settings;
                            AppComponent.checkReady(settings);
                            // With consent the id is fetched into result. Without it, result is
                            // set to null and the cached and persisted ids are cleared.
                            if (settings.consentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                                RemoteService service = holder.service;
                                // With no service connection, result keeps whatever value it
                                // already held when the waiter is notified.
                                if (service == null) {
                                    Logger2 logger = ((AppComponent) holder.component).logger;
                                    AppComponent.checkLogger(logger);
                                    logger.error.log("Failed to get app instance id");
                                } else {
                                    Checks.notNull((AppMetadata) this.extra);
                                    // result is set even when the reply is null, but only a
                                    // non-null id updates identity and settings.
                                    result.set(service.getAppInstanceId((AppMetadata) this.extra));
                                    String instanceId = (String) result.get();
                                    if (instanceId != null) {
                                        IdentityState identity = ((AppComponent) holder.component).identity;
                                        AppComponent.checkActive(identity);
                                        identity.currentInstanceId.set(instanceId);
                                        PersistedSettings storedSettings = ((AppComponent) holder.component).settings;
                                        AppComponent.checkReady(storedSettings);
                                        storedSettings.appInstanceId.update(instanceId);
                                    }
                                    holder.markServiceUsed();
                                }
                            } else {
                                Logger2 logger = ((AppComponent) holder.component).logger;
                                AppComponent.checkLogger(logger);
                                logger.info.log("Analytics storage consent denied; will not get app instance id");
                                IdentityState identity = ((AppComponent) holder.component).identity;
                                AppComponent.checkActive(identity);
                                identity.currentInstanceId.set(null);
                                PersistedSettings storedSettings = ((AppComponent) holder.component).settings;
                                AppComponent.checkReady(storedSettings);
                                storedSettings.appInstanceId.update(null);
                                result.set(null);
                            }
                            // notify() is reached on the normal path, in the RemoteException
                            // handler and in the Throwable handler, so every exit wakes a waiter.
                            // notify wakes only one of them.
                            result.notify();
                        } catch (RemoteException e) {
                            Logger2 logger = ((AppComponent) ((ServiceHolder) this.target).component).logger;
                            AppComponent.checkLogger(logger);
                            logger.error.logArg(e, "Failed to get app instance id");
                            result.notify();
                        }
                    } catch (Throwable th) {
                        result.notify();
                        throw th;
                    }
                }
                return;
            }

            // Kind 13 wraps this runnable in a PrimaryCallback and hands it to the Dispatcher in
            // payload.
            case 13:
                ((Dispatcher) this.payload).dispatch(new PrimaryCallback(this));
                return;
            // Every kind without its own case, including unexpected values, lands here and wraps
            // this runnable in a SecondaryCallback for the Dispatcher in payload.
            default:
                ((Dispatcher) this.payload).dispatch(new SecondaryCallback(this));
        }

    }
}
