/*
 * Lifecycle contract for a service component: report an id, attach to a context, start with a
 * service, extras and a completion callback, and stop.
 */
package app.vpn;

import android.app.Service;
import android.content.Context;
import android.os.Bundle;

public interface ServiceController {
    int getId();

    void attach(Context context);

    void start(Service service, Bundle extras, unified.vpn.sdk.ServiceStartCallback result);

    void stop();
}
