package unified.vpn.sdk;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the credentials provider's answer (credentials JSON, transport, server addresses, expiry, extras, the request's params). */
public class CredentialsResponse implements Parcelable {
    public final String credentials;
    public final String settings;
    public final String endpoints;
    public final long expiry;
    public final Bundle extras;
    public final Bundle params;
    /** Params the transport is started with (the extras bundle). */
    public final Bundle customParams;
    /** What the connection's tracking events carry. */
    public final Bundle trackingData = new Bundle();
    /** A short text for the logs. */
    public final String description;

    public CredentialsResponse(String credentials, String settings, String endpoints, long expiry, Bundle extras, Bundle params) {
        this.credentials = credentials;
        this.settings = settings;
        this.endpoints = endpoints;
        this.expiry = expiry;
        this.extras = extras;
        this.params = params;
        this.customParams = extras == null ? new Bundle() : extras;
        this.description = "CredentialsResponse{settings=" + settings + ", endpoints=" + endpoints + ", expiry=" + expiry + "}";
    }

    public static final Creator<CredentialsResponse> CREATOR = new Creator<CredentialsResponse>() {
        @Override
        public CredentialsResponse createFromParcel(Parcel in) {
            return new CredentialsResponse(in.readString(), in.readString(), in.readString(), in.readLong(),
                    in.readBundle(CredentialsResponse.class.getClassLoader()), in.readBundle(CredentialsResponse.class.getClassLoader()));
        }

        @Override
        public CredentialsResponse[] newArray(int size) {
            return new CredentialsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(credentials);
        dest.writeString(settings);
        dest.writeString(endpoints);
        dest.writeLong(expiry);
        dest.writeBundle(extras);
        dest.writeBundle(params);
    }
}
