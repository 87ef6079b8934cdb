package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What a transport knows about its current connection: the domains and IPs it tried (strategies,
 * then secondary ones), the session token, id and access-check token, and the attempt it belongs to.
 */
public class ServerInfo2 implements Parcelable {
    public static final Parcelable.Creator<ServerInfo2> CREATOR = new Parcelable.Creator<ServerInfo2>() {
        @Override
        public ServerInfo2 createFromParcel(Parcel parcel) {
            return new ServerInfo2(parcel);
        }

        @Override
        public ServerInfo2[] newArray(int size) {
            return new ServerInfo2[size];
        }
    };

    public final List<ConnectionInfo> strategies;
    public final List<ConnectionInfo> secondaryStrategies;
    public final String sessionToken;
    public final String id;
    public final String accessCheckToken;
    public final ConnectionAttemptId connectionAttemptId;

    public ServerInfo2(List<ConnectionInfo> strategies, List<ConnectionInfo> secondaryStrategies, String sessionToken, String id,
                       String accessCheckToken, ConnectionAttemptId connectionAttemptId) {
        this.strategies = strategies;
        this.secondaryStrategies = secondaryStrategies;
        this.sessionToken = sessionToken;
        this.id = id;
        this.accessCheckToken = accessCheckToken;
        this.connectionAttemptId = connectionAttemptId;
    }

    public ServerInfo2(Parcel in) {
        strategies = in.createTypedArrayList(ConnectionInfo.CREATOR);
        secondaryStrategies = in.createTypedArrayList(ConnectionInfo.CREATOR);
        sessionToken = in.readString();
        id = in.readString();
        accessCheckToken = in.readString();
        connectionAttemptId = in.readParcelable(ConnectionAttemptId.class.getClassLoader());
    }

    public static ServerInfo2 empty() {
        return new ServerInfo2(Collections.emptyList(), Collections.emptyList(), "", "", "", ConnectionAttemptId.EMPTY);
    }

    public ServerInfo2 withAttemptId(ConnectionAttemptId connectionAttemptId) {
        return new ServerInfo2(strategies, secondaryStrategies, sessionToken, id, accessCheckToken, connectionAttemptId);
    }

    /** Only the same session (token and id) merges; the merged info keeps this one's fields. */
    public ServerInfo2 merge(ServerInfo2 other) {
        if (!sessionToken.equals(other.sessionToken) || !id.equals(other.id)) {
            return this;
        }
        return new ServerInfo2(strategies, secondaryStrategies, sessionToken, id, accessCheckToken, connectionAttemptId);
    }

    /** One object per strategy: its domain and IPs. */
    public JSONArray toJson() {
        JSONArray array = new JSONArray();
        for (ConnectionInfo info : strategies) {
            try {
                array.put(new JSONObject().put("domain", info.domain).put("ips", new JSONArray(info.ips)));
            } catch (JSONException ignored) {
            }
        }
        return array;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(strategies);
        dest.writeTypedList(secondaryStrategies);
        dest.writeString(sessionToken);
        dest.writeString(id);
        dest.writeString(accessCheckToken);
        dest.writeParcelable(connectionAttemptId, flags);
    }
}
