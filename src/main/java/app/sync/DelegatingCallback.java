/*
 * Each interface method casts target to its own type. An instance therefore serves only the
 * interface that matches its target, and any other method throws ClassCastException. The methods
 * relay VPN events and statuses, record dropped events from a cursor, and report active transfers.
 * They also store a native component, delete sent crash reports, start topic sync, supply an
 * instance, dismiss a splash ad and open a writable database.
 */
package app.sync;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import app.video.download.hdplayer.adservice.service.AppOpenManager;
import app.video.download.hdplayer.adservice.service.SplashActivity;
import app.vpn.TaggedLogger;
import app.vpn.VpnState;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicsSubscriber;

import components.InstanceContainer;
import components.InstanceFactory;

import deferred.DeferredValue;
import deferred.ValueSource;

import encoding.PayloadEncoding;

import eventstore.SqlEventStore;

import guard.SyncGuard;

import java.io.File;
import java.util.Objects;

import metrics.DroppedEvent;

import ndk.NativeComponent;
import ndk.NativeComponentProxy;

import relay.RelayTask;

import reports.ReportSender;
import reports.SessionReport;

import tasks.AsyncResult;
import tasks.ResultContinuation;
import tasks.SuccessListener;

import topics.ListenerTask;

import transport.EventContext;

import unified.vpn.sdk.StateDispatcher;
import unified.vpn.sdk.VpnConnector;
import unified.vpn.sdk.VpnEvent;
import unified.vpn.sdk.TelemetryTracker;

import vpn.BundleEventListener;
import vpn.StateTask;
import vpn.StatusListener;
import vpn.VpnSession;
import vpn.VpnStatus;

/**
 * Implements several single-method callback interfaces; each method works on the
 * object this instance was constructed with.
 */
public final class DelegatingCallback implements
        SyncGuard.GuardedWork, SqlEventStore.DbFunction, SuccessListener, StatusListener,
        AppOpenManager.AdFinishedListener, SqlEventStore.DbProducer, DeferredValue.AvailabilityHandler,
        ResultContinuation, VpnConnector.ResultCallback, BundleEventListener, InstanceFactory {

    /**
     * Its type depends on which interface this instance is used through.
     */
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(Object result) {
        StateDispatcher dispatcher = (StateDispatcher) target;
        VpnEvent event = (VpnEvent) result;
        Objects.requireNonNull(dispatcher);
        // Four tasks are posted for the event before the dispatcher's state is set to IDLE.
        dispatcher.post(new ListenerTask(dispatcher, event, 2));
        dispatcher.post(new StateTask(dispatcher, event, 2));
        dispatcher.post(new RelayTask(dispatcher, event, 2));
        dispatcher.post(new CallbackTask(dispatcher, event, 1));
        dispatcher.setState(VpnState.IDLE);
    }

    @Override
    public Object apply(Object value) {
        SqlEventStore store = (SqlEventStore) target;
        Cursor cursor = (Cursor) value;
        PayloadEncoding encoding = SqlEventStore.DEFAULT_ENCODING;
        Objects.requireNonNull(store);
        // The cursor must list the count in column 0 and the log source in column 1; an empty
        // cursor records nothing.
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordDropped(count, DroppedEvent.Reason.MESSAGE_TOO_OLD, logSource);
        }
        // Always returns null. Its only effect is the dropped-event records.
        return null;
    }

    @Override
    public void onStatus(VpnStatus status) {
        VpnSession session = (VpnSession) target;
        TaggedLogger logger = VpnSession.LOGGER;
        // The status value is ignored, and any status triggers a session refresh.
        session.refresh();
    }

    @Override
    public Object execute() {
        SyncDependencies deps = (SyncDependencies) target;
        // Each active context gets onTransferUpdated with attempt 1, and null is returned.
        for (EventContext context : deps.database.activeContexts()) {
            deps.listener.onTransferUpdated(context, 1);
        }
        return null;
    }

    @Override
    public void onAvailable(ValueSource source) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        Objects.requireNonNull(proxy);
        Log.isLoggable("FirebaseCrashlytics", 3);
        // The source's value must be a NativeComponent, since it is cast before being stored in
        // the proxy.
        proxy.component.set((NativeComponent) source.get());
    }

    @Override
    public void onEvent(Bundle bundle) {
        TelemetryTracker tracker = (TelemetryTracker) target;
        TaggedLogger logger = TelemetryTracker.LOGGER;
        tracker.track("start_vpn", bundle);
    }

    @Override
    public Object then(AsyncResult result) {
        Objects.requireNonNull((ReportSender) target);
        boolean sent;
        // On success the report file is deleted and true is returned, whether or not the delete
        // worked. On failure false is returned.
        if (result.succeeded()) {
            SessionReport report = (SessionReport) result.result();
            report.sessionId();
            Log.isLoggable("FirebaseCrashlytics", 3);
            File file = report.reportFile();
            boolean delete = file.delete();
            file.getPath();
            if (delete) {
                Log.isLoggable("FirebaseCrashlytics", 3);
            }
            sent = true;
        } else {
            result.failure();
            sent = false;
        }
        return sent;
    }

    @Override
    public void onSuccess(Object value) {
        FirebaseMessaging messaging = (FirebaseMessaging) target;
        TopicsSubscriber subscriber = (TopicsSubscriber) value;
        // Sync starts only when auto-init is enabled and the subscriber's store has a queued
        // entry.
        if (messaging.autoInit.isEnabled() && subscriber.store.peek() != null) {
            boolean syncRunning;
            // The flag is read under the subscriber's lock, and a 0 s sync is started only when
            // none is scheduled or running.
            synchronized (subscriber) {
                syncRunning = subscriber.syncScheduledOrRunning;
            }
            if (!syncRunning) {
                subscriber.syncWithDelaySecondsInternal(0L);
            }
        }
    }

    @Override
    public Object create(InstanceContainer container) {
        // Every call returns the same held object.
        return target;
    }

    /**
     * onAdFinished passes the end of the ad on to the splash activity's onAdsDismissed.
     */
    @Override
    public void onAdFinished() {
        ((SplashActivity) target).onAdsDismissed();
    }

    @Override
    public Object openTransaction() {
        // The transaction object handed out is the store's writable database.
        return ((SqlEventStore) target).getWritableDatabase();
    }
}
