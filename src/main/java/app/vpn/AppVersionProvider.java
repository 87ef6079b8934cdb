/*
 * Reads this app's own version code from the PackageManager, using the API that matches the
 * running Android release. The Context and PlaceholderMarker are fixed at construction.
 */
package app.vpn;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppVersionProvider {

    public static final TaggedLogger LOG = new TaggedLogger("AppInstallReconnectStrategy");

    public final Context context;
    public final PlaceholderMarker storage;

    public AppVersionProvider(Context context, PlaceholderMarker storage) {
        this.context = context;
        this.storage = storage;
    }

    /**
     * On Android P (API 28) and later the full long version code is read; older releases only
     * expose the int versionCode, which is widened to long. If the package is not found, the error
     * is logged and 0 is returned.
     */
    public final long getVersionCode() {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pInfo.getLongVersionCode() : pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            LOG.errorWithMessage(ex, "");
        }
        return 0L;
    }
}
