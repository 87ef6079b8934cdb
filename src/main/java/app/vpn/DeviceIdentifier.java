/*
 * Collects ways to read hardware and platform identifiers, plus a helper that normalizes a value
 * and hashes it with SHA-512. The constructor registers five identifier sources in a fixed order,
 * Android id first and SIM serial last, and anything iterating the list follows that order. Each
 * source reads one value from a system service. The context and event marker are only kept in
 * fields here.
 */
package app.vpn;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DeviceIdentifier {

    /**
     * Filled only by the constructor, in the order the sources are added there.
     */
    public final List<IdentifierSource> identifierSources = new ArrayList();
    public final Context context;
    public final VpnEventMarker settings;

    public static class SimSerialSource implements IdentifierSource {
        @Override
        public String getIdentifier(Context context) {
            TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // When no telephony manager is available, the result is an empty string.
            return tMgr != null ? tMgr.getSimSerialNumber() : "";
        }

    }

    public static class DeviceIdSource implements IdentifierSource {
        @Override
        public String getIdentifier(Context context) {
            TelephonyManager tMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            return tMgr != null ? tMgr.getDeviceId() : "";
        }

    }

    public static class BluetoothAddressSource implements IdentifierSource {
        @Override
        public String getIdentifier(Context context) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // No default adapter, as on devices without Bluetooth, gives an empty string.
            return adapter != null ? adapter.getAddress() : "";
        }

    }

    public static class WifiMacSource implements IdentifierSource {
        @Override
        public String getIdentifier(Context context) {
            // The service is taken from the application context; a missing manager or missing
            // connection info gives an empty string.
            WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                return info != null ? info.getMacAddress() : "";
            } else {
                return "";
            }
        }

    }

    public static class AndroidIdSource implements IdentifierSource {
        @Override
        public String getIdentifier(Context context) {
            // Unlike the other sources, this one has no empty-string fallback of its own.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

    }

    public interface IdentifierSource {
        String getIdentifier(Context context);
    }

    // lower-cases the input, keeps only letters and digits and returns its SHA-512 hex digest
    public static String sha512Hex(String source) {
        MessageDigest md = null;
        String result = "";
        // For example, "AB:cd-12" becomes "abcd12" before hashing, so case and separators do not
        // change the digest; a null source throws here.
        source = source.toLowerCase(Locale.US).replaceAll("[^A-Za-z0-9]", "");

        try {
            md = MessageDigest.getInstance("SHA-512");
            md.update(source.getBytes());
            byte[] digest = md.digest();
            StringBuilder sb = new StringBuilder();

            for(byte b : digest) {
                // Masking with 255 makes the byte unsigned, and single digits are left-padded, so
                // 0x0a becomes "0a" and the full digest is 128 hex characters.
                StringBuilder part = new StringBuilder(Integer.toHexString(b & 255));

                while(part.length() < 2) {
                    part.insert(0, "0");
                }

                sb.append(part);
            }

            result = sb.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }

        // Empty if SHA-512 is unavailable.
        return result;
    }

    public DeviceIdentifier(final Context context, final VpnEventMarker settings) {
        this.context = context;
        this.settings = settings;
        this.identifierSources.add(new AndroidIdSource());
        this.identifierSources.add(new WifiMacSource());
        this.identifierSources.add(new BluetoothAddressSource());
        this.identifierSources.add(new DeviceIdSource());
        this.identifierSources.add(new SimSerialSource());
    }
}
