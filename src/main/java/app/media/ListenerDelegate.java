/*
 * Routes media and overlay events to listeners held in separate AtomicReferences. When a delegate
 * is set, every event method with a body forwards the call to it and does nothing else, so a chain
 * of delegates ends at the last one set. Otherwise each event goes to one particular reference,
 * either through RefUtil.applyIfSet or through a direct call. Direct calls catch RemoteException
 * and NullPointerException and log them, so a failing listener never breaks the remaining steps.
 */
package app.media;

import android.os.RemoteException;

import app.client.InfoListener;
import app.client.RemoteError;
import app.client.RemoteInfo;
import app.common.BoundAction;
import app.overlay.OverlayObserver;
import app.util.ProgressAction;
import app.util.StateStartAction;
import app.util.StateStopAction;

import java.util.concurrent.atomic.AtomicReference;

/*
    Fans each event out to the registered listeners, or forwards it to the
    delegate when one is set.
 */
public final class ListenerDelegate implements ClickObserver, RenderObserver, Delegating, OverlayObserver, ShowObserver, ErrorObserver, InfoObserver {
    public final OwnerController owner;
    /**
     * Receives ErrorAction and BoundAction through applyIfSet, and is read directly as an
     * ErrorCallback.
     */
    public final AtomicReference errorCallback = new AtomicReference();
    public final AtomicReference remoteCallback = new AtomicReference();
    /**
     * Receives the start and stop actions and IndexedAction, and is read directly as a
     * StateCallback for activation changes.
     */
    public final AtomicReference stateCallback = new AtomicReference();
    public final AtomicReference renderObserver = new AtomicReference();
    public final AtomicReference overlayObserver = new AtomicReference();
    public final AtomicReference infoListener = new AtomicReference();
    /**
     * When non-null, it takes over all event handling. setDelegate replaces it without forwarding.
     */
    public ListenerDelegate delegate = null;

    public ListenerDelegate(OwnerController videoView) {
        this.owner = videoView;
    }

    /**
     * onReset and onPause do nothing, not even forwarding to the delegate.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onResume();
            return;
        }
        RefUtil.applyIfSet(this.overlayObserver, listener -> ((OverlayObserver) listener).onResume());
    }

    @Override
    public void onClick() {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onClick();
            return;
        }
        // Order matters: the overlay observer hears the click, then the start action runs, and
        // then the state listener is told it was activated.
        RefUtil.applyIfSet(this.overlayObserver, listener -> ((OverlayObserver) listener).onClick());
        RefUtil.applyIfSet(this.stateCallback, StateStartAction.INSTANCE);
        final StateCallback stateListener = (StateCallback) this.stateCallback.get();
        if (stateListener != null) {
            // A RemoteException is logged with the "#007" message and a NullPointerException is
            // logged at level 5. Neither is rethrown.
            try {
                stateListener.onActivated();
            } catch (RemoteException e) {
                Logs.error("#007 Could not call remote method.", e);
            } catch (NullPointerException e1) {
                Logs.log(5);
            }
        }
    }

    @Override
    public final void onClose() {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onClose();
            return;
        }
        // Close only notifies the state listener; the overlay observer is not told.
        final StateCallback stateListener = (StateCallback) this.stateCallback.get();
        if (stateListener != null) {
            try {
                stateListener.onDeactivated();
            } catch (RemoteException e) {
                Logs.error("#007 Could not call remote method.", e);
            } catch (NullPointerException e1) {
                Logs.log(5);
            }
        }
    }

    @Override
    public void onShow() {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onShow();
            return;
        }
        // A show event reaches only the overlay observer, as ProgressAction.
        RefUtil.applyIfSet(this.overlayObserver, ProgressAction.INSTANCE);
    }

    @Override
    public void onCode(int i) {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onCode(i);
            return;
        }
        // The code is wrapped in a CodeAction so that applyIfSet can pass it to the overlay
        // observer.
        RefUtil.applyIfSet(this.overlayObserver, new CodeAction(i));
    }

    @Override
    public void onInfo(RemoteInfo videoInfo) {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onInfo(videoInfo);
            return;
        }
        // Info goes only to the listener held in infoListener; no other listener sees it.
        final InfoListener infoListener = (InfoListener) this.infoListener.get();
        if (infoListener != null) {
            try {
                infoListener.onInfoReceived(videoInfo);
            } catch (RemoteException e) {
                Logs.error("#007 Could not call remote method.", e);
            } catch (NullPointerException e1) {
                Logs.log(5);
            }
        }
    }

    @Override
    public final void onError(RemoteError error) {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onError(error);
            return;
        }
        // The error first goes to errorCallback as an ErrorAction tagged 0. The same listener then
        // receives just the numeric code through onErrorCode.
        RefUtil.applyIfSet(this.errorCallback, new ErrorAction(error, 0));
        final ErrorCallback errorCallback = (ErrorCallback) this.errorCallback.get();
        if (errorCallback != null) {
            try {
                errorCallback.onErrorCode(error.code);
            } catch (RemoteException e) {
                Logs.error("#007 Could not call remote method.", e);
            } catch (NullPointerException e1) {
                Logs.log(5);
            }
        }
    }

    @Override
    public final void onFailure(RemoteError error) {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onFailure(error);
            return;
        }
        // A failure goes only to stateCallback, as an IndexedAction tagged 9. errorCallback is not
        // told.
        RefUtil.applyIfSet(this.stateCallback, new IndexedAction(error, 9));
    }

    @Override
    public final void onRender() {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.onRender();
            return;
        }
        // Render events are delivered to the listener held in renderObserver.
        RefUtil.applyIfSet(this.renderObserver, listener -> ((RenderObserver) listener).onRender());
    }

    @Override
    public void setDelegate(Delegating other) {
        // The cast means any Delegating other than a ListenerDelegate throws ClassCastException.
        // Passing null restores local dispatch.
        this.delegate = (ListenerDelegate) other;
    }

    public final void addCallback(EventSink sink) {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.addCallback(sink);
            return;
        }
        // The sink reaches errorCallback wrapped in a BoundAction tagged 17.
        RefUtil.applyIfSet(this.errorCallback, new BoundAction(sink, 17));
    }

    public void stopRemote() {
        final ListenerDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.stopRemote();
            return;
        }
        // The owner is halted first. The remote callback then receives call 1 with its own data,
        // and only after that is the stop action applied to stateCallback.
        this.owner.halt();
        final RemoteCallback remote = (RemoteCallback) this.remoteCallback.get();
        if (remote != null) {
            try {
                remote.sendCall(1, remote.obtainData());
            } catch (RemoteException e) {
                Logs.error("#007 Could not call remote method.", e);
            } catch (NullPointerException e1) {
                Logs.log(5);
            }
        }
        RefUtil.applyIfSet(this.stateCallback, StateStopAction.INSTANCE);
    }

}
