package unified.vpn.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the notification config in its older parcel form (read only). */
public class LegacyConfig implements Parcelable {
    public int iconId;
    public boolean disabled;
    public Bitmap icon;
    public String channelId;
    public String title;
    public LegacyOption connected;
    public LegacyOption connecting;
    public LegacyOption paused;
    public LegacyOption idle;
    public LegacyOption error;

    public static class LegacyOption {
        public String key;
        public String value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        throw new UnsupportedOperationException("The older form is only read");
    }

    public static final Creator<LegacyConfig> CREATOR = new Creator<LegacyConfig>() {
        @Override
        public LegacyConfig createFromParcel(Parcel in) {
            LegacyConfig config = new LegacyConfig();
            config.iconId = in.readInt();
            config.disabled = in.readInt() == 1;
            config.icon = in.readParcelable(Bitmap.class.getClassLoader());
            config.channelId = in.readString();
            config.title = in.readString();
            config.connected = option(in);
            config.connecting = option(in);
            config.paused = option(in);
            config.idle = option(in);
            config.error = option(in);
            return config;
        }

        private LegacyOption option(Parcel in) {
            String[] values = in.createStringArray();
            if (values == null) {
                return null;
            }
            LegacyOption option = new LegacyOption();
            option.key = values[0];
            option.value = values[1];
            return option;
        }

        @Override
        public LegacyConfig[] newArray(int size) {
            return new LegacyConfig[size];
        }
    };
}
