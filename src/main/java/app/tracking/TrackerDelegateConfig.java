package app.tracking;

import com.google.gson.annotations.SerializedName;

import app.vpn.BundleCallback;
import app.vpn.ClassSpec;

/**
 * The stored settings of the SDK's tracking delegate, read back from their JSON: the class of the
 * app's delegate that is told each tracked event.
 */
public class TrackerDelegateConfig {
    /**
     * Read from the JSON key "delegate".
     */
    @SerializedName("delegate")
    public ClassSpec<? extends BundleCallback> delegate;
}
