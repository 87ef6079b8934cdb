/*
 * Extends SessionInfo with a list of connection log lines that travels with it through attempt-id
 * changes, merges, JSON export and Parcel round trips. Each operation first delegates to
 * SessionInfo and then handles the log. The write order in writeToParcel must therefore match the
 * read order in the Parcel constructor: superclass fields first, then the string list.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SessionWithConnectionLog extends SessionInfo {

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor; Android looks for this
     * static CREATOR field.
     */
    public static final Parcelable.Creator<SessionWithConnectionLog> CREATOR =
            new Parcelable.Creator() {
                @Override
                public Object createFromParcel(Parcel parcel) {
                    return new SessionWithConnectionLog(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    return new SessionWithConnectionLog[size];
                }
            };
    public final List<String> connectionLog;

    public SessionWithConnectionLog(
            List<ConnectionInfo> strategies,
            List<ConnectionInfo> secondaryStrategies,
            String sessionToken,
            String id,
            String accessCheckToken,
            List<String> connectionLog) {
        // Sessions built here start with ConnectionAttemptId.EMPTY.
        super(strategies, secondaryStrategies, sessionToken, id, accessCheckToken, ConnectionAttemptId.EMPTY);
        this.connectionLog = connectionLog;
    }

    @Override
    public SessionInfo withAttemptId(ConnectionAttemptId connectionAttemptId) {
        // Returns a copy with the new attempt id; the strategies, tokens, id and the same log list
        // reference are reused.
        return new SessionWithConnectionLog(
                strategies,
                secondaryStrategies,
                sessionToken,
                id,
                accessCheckToken,
                connectionAttemptId,
                connectionLog);
    }

    @Override
    public SessionInfo merge(SessionInfo sessionInfo) {
        // Merging applies only when both token and id match; for example, a different id returns
        // this unchanged. On a match, the result is a new instance built from this object's own
        // fields.
        if (!sessionToken.equals(sessionInfo.sessionToken) || !id.equals(sessionInfo.id)) {
            return this;
        }
        return new SessionWithConnectionLog(
                strategies,
                secondaryStrategies,
                sessionToken,
                id,
                accessCheckToken,
                connectionAttemptId,
                connectionLog);
    }

    public SessionWithConnectionLog(Parcel in) {
        super(in);
        // createStringArrayList returns null when a null list was written.
        connectionLog = in.createStringArrayList();
    }

    public SessionWithConnectionLog(
            List<ConnectionInfo> strategies,
            List<ConnectionInfo> secondaryStrategies,
            String sessionToken,
            String id,
            String accessCheckToken,
            ConnectionAttemptId connectionAttemptId,
            List<String> connectionLog) {
        super(
                strategies,
                secondaryStrategies,
                sessionToken,
                id,
                accessCheckToken,
                connectionAttemptId);
        this.connectionLog = connectionLog;
    }

    @Override
    public JSONArray toJson() {
        // Appends one object of the form {"connection_log": [...]} as an extra element after the
        // superclass entries.
        JSONArray jsonArray = super.toJson();
        try {
            JSONObject map = new JSONObject();
            JSONArray array = new JSONArray();
            // A null connectionLog throws NullPointerException here, which the JSONException catch
            // does not cover.
            for (String line : connectionLog) {
                array.put(line);
            }
            // If put throws JSONException, the catch drops the log entry and the superclass array
            // is returned as it is.
            map.put("connection_log", array);
            jsonArray.put(map);
        } catch (JSONException e) {
        }
        return jsonArray;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeStringList(this.connectionLog);
    }
}
