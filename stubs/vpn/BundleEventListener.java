package vpn;

import android.os.Bundle;

/* Stand-in for the closed VPN SDK core: told of an event with its parameters. */
public interface BundleEventListener {
    void onEvent(Bundle bundle);
}
