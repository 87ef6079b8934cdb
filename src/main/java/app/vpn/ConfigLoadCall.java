/*
 * Runs one of several unrelated jobs when called, chosen by taskType, and casts payload to
 * whatever type that job needs. Job 0 decodes a Base64 string from the SDK preferences into a
 * parcel and reads a VpnConfig from it; if that read throws, it rereads the same bytes as a
 * LegacyConfig and copies its fields into a new VpnConfig. When neither read gives a config, it
 * returns a default VpnConfig. Job 1 returns a Boolean, and the last job returns null.
 */
package app.vpn;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.util.Base64;

import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;

import java.util.concurrent.Callable;

import unified.vpn.sdk.LegacyConfig;
import unified.vpn.sdk.VpnConfig;

/**
 * taskType 0 loads the stored notification config, 1 reads the analytics flag, and any other value
 * runs the update on the DefaultHeartBeatController payload.
 */
public final class ConfigLoadCall implements Callable {
    /**
     * Its type must match taskType: SdkContext for 0 and 1, DefaultHeartBeatController otherwise;
     * a mismatch throws ClassCastException in call.
     */
    public final Object payload;
    public final int taskType;

    public ConfigLoadCall(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        int type = this.taskType;
        boolean fallback = false;
        switch (type) {
            case 0:
                unified.vpn.sdk.SdkContext sdkContext = (unified.vpn.sdk.SdkContext) this.payload;
                byte[] bytes = Base64.decode(sdkContext.prefs.getString("sdk:config:extra:notification", ""), Base64.DEFAULT);
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    VpnConfig vpnConfig = (VpnConfig) parcel.readParcelable(VpnConfig.class.getClassLoader());
                    if (vpnConfig != null) {
                        // The finally block still recycles the parcel before this value is
                        // returned.
                        return vpnConfig;
                    }
                } catch (Throwable e) {
                    // Fall back to the legacy parcel format and convert it.
                    LegacyConfig legacyConfig = null;
                    // A fresh parcel is needed because the first one's read position was left
                    // wherever the failed read stopped; errors here are swallowed so the legacy
                    // config stays null.
                    Parcel legacyParcel = Parcel.obtain();
                    try {
                        legacyParcel.unmarshall(bytes, 0, bytes.length);
                        legacyParcel.setDataPosition(0);
                        legacyConfig = (LegacyConfig) legacyParcel.readParcelable(LegacyConfig.class.getClassLoader());
                    } catch (Throwable legacyError) {
                    } finally {
                        legacyParcel.recycle();
                    }
                    if (legacyConfig != null) {
                        // Each legacy field is copied only when set, so unset fields keep the
                        // builder's defaults; title is copied even when null.
                        VpnConfig.Builder builder = new VpnConfig.Builder(null);
                        builder.iconId = legacyConfig.iconId;
                        if (legacyConfig.disabled) {
                            builder.disabled = true;
                        }
                        Bitmap bitmap = legacyConfig.icon;
                        if (bitmap != null) {
                            builder.icon = bitmap;
                        }
                        String channelId = legacyConfig.channelId;
                        if (channelId != null) {
                            builder.channelId = channelId;
                        }
                        LegacyConfig.LegacyOption legacyOption = legacyConfig.connected;
                        if (legacyOption != null) {
                            // Each state option is rebuilt as a new VpnConfig.Option from the
                            // legacy key and value.
                            builder.connected = new VpnConfig.Option(legacyOption.key, legacyOption.value);
                        }
                        LegacyConfig.LegacyOption legacyOption2 = legacyConfig.connecting;
                        if (legacyOption2 != null) {
                            builder.connecting = new VpnConfig.Option(legacyOption2.key, legacyOption2.value);
                        }
                        LegacyConfig.LegacyOption legacyOption3 = legacyConfig.paused;
                        if (legacyOption3 != null) {
                            builder.paused = new VpnConfig.Option(legacyOption3.key, legacyOption3.value);
                        }
                        LegacyConfig.LegacyOption legacyOption4 = legacyConfig.idle;
                        if (legacyOption4 != null) {
                            builder.idle = new VpnConfig.Option(legacyOption4.key, legacyOption4.value);
                        }
                        LegacyConfig.LegacyOption legacyOption5 = legacyConfig.error;
                        if (legacyOption5 != null) {
                            builder.error = new VpnConfig.Option(legacyOption5.key, legacyOption5.value);
                        }
                        builder.title = legacyConfig.title;
                        return new VpnConfig(builder, null);
                    }
                } finally {
                    parcel.recycle();
                }
                // Reached when the modern read returned null, or when both reads failed.
                return new VpnConfig(new VpnConfig.Builder(null), null);
            case 1:
                // Yields true only for a stored value of exactly 1; a missing key also counts as
                // 1, so it reads true, while a stored 0 reads false.
                return ((unified.vpn.sdk.SdkContext) this.payload).prefs.getLong("sdk:config:extra:analytics", 1L) == 1 ? true : fallback;
            default:
                DefaultHeartBeatController f2 = (DefaultHeartBeatController) this.payload;
                // Holds the controller's monitor so this heartbeat write is serialized with other
                // code that locks the same controller; the heartbeat pairs the current wall-clock
                // time with the user-agent string.
                synchronized (f2) {
                    f2.storageProvider.get().storeHeartBeat(System.currentTimeMillis(),
                            f2.userAgentProvider.get().getUserAgent());
                    return null;
                }
        }
    }
}
