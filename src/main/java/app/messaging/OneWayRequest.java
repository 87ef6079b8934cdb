package app.messaging;

import android.os.Bundle;

/**
 * A request that Google Play services only acknowledges.
 */
public final class OneWayRequest extends PendingRequest {
    public OneWayRequest(int id, Bundle data) {
        // Sent with oneWay set, so only an acknowledgement comes back.
        super(id, data);
    }
}
