/*
 * Callback that receives a Bundle of arguments along with a bundle identifier string.
 */
package app.vpn;

import android.os.Bundle;

public interface BundleCallback {

    void onBundle(String bundleUid, Bundle args);
}
