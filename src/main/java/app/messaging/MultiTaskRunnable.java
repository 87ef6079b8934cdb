/*
 * Each kind names one action on target. Kind 0 fails a messenger connection with code 2, and kind
 * 1 reports a SIGN_IN_REQUIRED connection failure. Kind 2 refreshes an ad, kind 3 starts an
 * overlay's video, kind 4 refreshes a web view and kind 5 updates an ad session controller. Any
 * other kind settles a timeout future. The target must be the type its kind casts to, or run
 * throws ClassCastException.
 */
package app.messaging;

import ads.AdRefresher;
import ads.AdSessionHolder;
import ads.AdWebView;
import ads.TimeoutFuture;
import ads.TimeoutFutureException;
import ads.VideoOverlay;
import ads.VideoPlayer;
import ads.VideoPlayerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.common.util.concurrent.ListenableFuture;

import connection.ClientConnection;
import connection.ConnectionCallbacks;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import ui.MainThread;
import ui.ViewTask;

/**
 * Runs one of several unrelated actions on the held target, selected by {@code kind}.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int kind;

    /**
     * Not final because the timeout branch clears it, so a second run of that kind finds null and
     * does nothing.
     */
    public Object target;

    public MultiTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MessengerConnection client = (MessengerConnection) target;
                // Code 2 with "Service disconnected" fails the connection.
                client.fail(2, "Service disconnected");
                break;
            case 1: {
                ClientConnection clientConnection = (ClientConnection) target;
                // The callbacks object must also implement OnConnectionFailedListener, or the cast
                // below throws.
                ConnectionCallbacks callbacks = clientConnection.callbacks;
                ConnectionResult connectionResult =
                        new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                ((OnConnectionFailedListener) callbacks).onConnectionFailed(connectionResult);
                break;
            }
            case 2: {
                AdRefresher refresher = (AdRefresher) target;
                AdRefresher.refresh(refresher);
                break;
            }
            // Cases may appear in any order. Kind 5 is matched by value, not by position.
            case 5: {
                AdSessionHolder holder = (AdSessionHolder) target;
                holder.session.controller.update();
                break;
            }
            case 3: {
                VideoOverlay overlay = (VideoOverlay) target;
                VideoPlayer player = overlay.player;
                if (player != null) {
                    // On the first run the container is set to INVISIBLE (4) and a ViewTask is
                    // posted to the main thread. Then started is set, so later runs skip straight
                    // to play.
                    if (!overlay.started) {
                        VideoPlayerView playerView = (VideoPlayerView) player;
                        playerView.container.setVisibility(4);
                        MainThread.HANDLER.post(new ViewTask(playerView, 4));
                        VideoOverlay currentOverlay = (VideoOverlay) target;
                        currentOverlay.started = true;
                    }
                    VideoPlayerView currentView = (VideoPlayerView) ((VideoOverlay) target).player;
                    currentView.play();
                    break;
                }
                // With no player attached, nothing happens.
                break;
            }
            case 4: {
                AdWebView webView = (AdWebView) target;
                webView.refreshContent();
                break;
            }
            default: {
                // Reached for every kind outside 0–5. A null target, as after an earlier run, does
                // nothing.
                TimeoutFuture timeoutFuture = (TimeoutFuture) target;
                if (timeoutFuture != null) {
                    ListenableFuture delegate = timeoutFuture.delegateRef;
                    if (delegate != null) {
                        // Cleared before settling the future, so this runnable lets go of it and
                        // any later run is a no-op.
                        target = null;
                        if (delegate.isDone()) {
                            // A delegate that has already finished passes its own outcome on to
                            // the timeout future.
                            timeoutFuture.setFuture(delegate);
                        } else {
                            try {
                                ScheduledFuture scheduledFuture = timeoutFuture.timer;
                                // The timer reference is dropped so the timeout future no longer
                                // holds it.
                                timeoutFuture.timer = null;
                                String str = "Timed out";
                                try {
                                    if (scheduledFuture != null) {
                                        // getDelay is negative once the scheduled time has passed,
                                        // so its absolute value is how late this run is. For
                                        // example, -25 ms gives "Timed out (timeout delayed by 25
                                        // ms after scheduled time)". A lateness of 10 ms or less
                                        // keeps plain "Timed out".
                                        long abs = Math.abs(scheduledFuture.getDelay(TimeUnit.MILLISECONDS));
                                        if (abs > 10) {
                                            StringBuilder sb = new StringBuilder(76);
                                            sb.append("Timed out (timeout delayed by ");
                                            sb.append(abs);
                                            sb.append(" ms after scheduled time)");
                                            str = sb.toString();
                                        }
                                    }
                                    String message = String.valueOf(str);
                                    String futureText = String.valueOf(delegate);
                                    StringBuilder sb2 = new StringBuilder(message.length() + 2 + futureText.length());
                                    sb2.append(message);
                                    sb2.append(": ");
                                    sb2.append(futureText);
                                    // Appends the delegate's text, e.g. "Timed out: " followed by
                                    // delegate.toString().
                                    str = sb2.toString();
                                } finally {
                                    // In finally, the exception is set even if building the
                                    // message throws, using whatever text str holds by then.
                                    timeoutFuture.setException(new TimeoutFutureException(str));
                                }
                            } finally {
                                // Cancels the delegate with interruption after the timeout
                                // exception is set, even if setting it throws.
                                delegate.cancel(true);
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
