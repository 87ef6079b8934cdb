/*
 * Handler subclass that adds nothing and only passes its Looper, and optionally a Callback, to the
 * base constructors.
 */
package app.ads.handler;

import android.os.Handler;
import android.os.Looper;

public class CallbackHandler extends Handler {
  public CallbackHandler(Looper looper) {
    super(looper);
  }

  public CallbackHandler(Looper looper, Callback callback) {
    super(looper, callback);
  }
}
