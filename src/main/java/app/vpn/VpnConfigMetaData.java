/*
 * Reads an integer setting from the application's manifest meta-data and throws when it is
 * missing. readConfigInt returns the value stored under name when it is non-zero. Otherwise it
 * reads the given raw resource as UTF-8 text and throws a RuntimeException whose message joins the
 * missing-config string with that text, with any package-lookup error as its cause.
 */
package app.vpn;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.video.download.hdplayer.R;

import java.io.IOException;

public class VpnConfigMetaData {
    public static final TaggedLogger log = new TaggedLogger("VpnConfigProvider");

    public static int readConfigInt(Context context, String name, int openVpnConfig) {
        int value = 0;
        String rawValue = null;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo info = null;
        PackageManager.NameNotFoundException error = null;
        try {
            info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            error = e;
        }

        Bundle bundle = (info != null) ? info.metaData : null;
        if (bundle != null && bundle.containsKey(name)) {
            value = bundle.getInt(name);
        }

        // A stored 0 counts as missing, the same as no key, no meta-data or an unknown package.
        if (value != 0) {
            return value;
        }

        // No meta-data entry: report the bundled raw resource in the error
        try {
            if (false) {
                throw (IOException) null;
            }
            rawValue = org.apache.commons.io.IOUtils.toString(context.getResources().openRawResource(openVpnConfig), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            log.errorWithMessage(e, "");
        }
        // If reading the resource failed, rawValue stays null and the message ends with "null".
        throw new RuntimeException(context.getString(R.string.missing_vpn_config_error, name) + rawValue, error);
    }
}
