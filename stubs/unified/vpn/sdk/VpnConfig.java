package unified.vpn.sdk;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the VPN service's notification config, kept as a parcel; the extra constructor
 * arguments stand for the compiler's synthetic ones. */
public class VpnConfig implements Parcelable {
    public final int iconId;
    public final boolean disabled;
    public final Bitmap icon;
    public final String channelId;
    public final String title;
    public final Option connected;
    public final Option connecting;
    public final Option paused;
    public final Option idle;
    public final Option error;

    public VpnConfig(Builder builder, Object synthetic) {
        iconId = builder.iconId;
        disabled = builder.disabled;
        icon = builder.icon;
        channelId = builder.channelId;
        title = builder.title;
        connected = builder.connected;
        connecting = builder.connecting;
        paused = builder.paused;
        idle = builder.idle;
        error = builder.error;
    }

    public static class Builder {
        public int iconId;
        public boolean disabled;
        public Bitmap icon;
        public String channelId;
        public String title;
        public Option connected;
        public Option connecting;
        public Option paused;
        public Option idle;
        public Option error;

        public Builder(Object synthetic) {
        }
    }

    /** The title and message shown in one state. */
    public static class Option {
        public final String title;
        public final String message;

        public Option(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(iconId);
        out.writeInt(disabled ? 1 : 0);
        out.writeParcelable(icon, flags);
        out.writeString(channelId);
        out.writeString(title);
        for (Option option : new Option[]{connected, connecting, paused, idle, error}) {
            out.writeStringArray(option == null ? null : new String[]{option.title, option.message});
        }
    }

    public static final Creator<VpnConfig> CREATOR = new Creator<VpnConfig>() {
        @Override
        public VpnConfig createFromParcel(Parcel in) {
            Builder builder = new Builder(null);
            builder.iconId = in.readInt();
            builder.disabled = in.readInt() == 1;
            builder.icon = in.readParcelable(Bitmap.class.getClassLoader());
            builder.channelId = in.readString();
            builder.title = in.readString();
            builder.connected = option(in);
            builder.connecting = option(in);
            builder.paused = option(in);
            builder.idle = option(in);
            builder.error = option(in);
            return new VpnConfig(builder, null);
        }

        private Option option(Parcel in) {
            String[] values = in.createStringArray();
            return values == null ? null : new Option(values[0], values[1]);
        }

        @Override
        public VpnConfig[] newArray(int size) {
            return new VpnConfig[size];
        }
    };
}
