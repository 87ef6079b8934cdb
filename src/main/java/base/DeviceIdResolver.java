package base;

import android.content.Context;

import app.vpn.DeviceIdentifier;

/**
 * What a context tells of the device: its id, the SHA-512 of the first of DeviceIdentifier's
 * sources that yields one (the package name when none does).
 */
public class DeviceIdResolver {
    public static String resolve(Context context) {
        for (DeviceIdentifier.IdentifierSource source : new DeviceIdentifier(context, null).identifierSources) {
            try {
                String id = source.getIdentifier(context);
                // An empty id counts as none and moves on to the next source.
                if (id != null && !id.isEmpty()) {
                    // Only the hash leaves this method, never the raw id.
                    return DeviceIdentifier.sha512Hex(id);
                }
            } catch (SecurityException e) {
                // The device id and SIM serial need a permission the app may lack.
            }
        }
        // This fallback is the same on every device running this app.
        return context.getPackageName();
    }
}
