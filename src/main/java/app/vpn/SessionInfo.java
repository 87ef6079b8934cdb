/*
 * Holds a transport's view of its session: strategy lists, tokens and attempt id, plus mutable
 * protocol, session id and timestamp. withAttemptId builds a copy with a new attempt id, merge
 * compares two infos by token and id, and writeToParcel with the Parcel constructor carries an
 * info across processes in one fixed field order. toJson covers the primary strategies only.
 */
package app.vpn;

/**
 * What a transport knows about its current connection.
 */
public class SessionInfo {
    /**
     * Unlike the final fields below, these are mutable; withAttemptId leaves them at their
     * defaults while merge copies them over.
     */
    public String protocol = "";
    public String sessionId = "";
    public long timestamp;

    public static SessionInfo empty() {
        return new SessionInfo();
    }

    public final java.util.List<ConnectionInfo> strategies;
    public final java.util.List<ConnectionInfo> secondaryStrategies;
    public final String sessionToken;
    public final String id;
    public final String accessCheckToken;
    public final ConnectionAttemptId connectionAttemptId;

    /** An info with no strategies, empty tokens and no attempt. */
    public SessionInfo() {
        this(java.util.Collections.emptyList(), java.util.Collections.emptyList(), "", "", "", ConnectionAttemptId.EMPTY);
    }

    public SessionInfo(java.util.List<ConnectionInfo> strategies, java.util.List<ConnectionInfo> secondaryStrategies, String sessionToken,
                       String id, String accessCheckToken, ConnectionAttemptId connectionAttemptId) {
        this.strategies = strategies;
        this.secondaryStrategies = secondaryStrategies;
        this.sessionToken = sessionToken;
        this.id = id;
        this.accessCheckToken = accessCheckToken;
        this.connectionAttemptId = connectionAttemptId;
    }

    /** Reads what writeToParcel wrote, in the same order. */
    public SessionInfo(android.os.Parcel in) {
        // Protocol, sessionId and timestamp are not parcelled, so a read info has them at their
        // defaults ("", "", 0).
        strategies = in.createTypedArrayList(ConnectionInfo.CREATOR);
        secondaryStrategies = in.createTypedArrayList(ConnectionInfo.CREATOR);
        sessionToken = in.readString();
        id = in.readString();
        accessCheckToken = in.readString();
        connectionAttemptId = in.readParcelable(ConnectionAttemptId.class.getClassLoader());
    }

    public SessionInfo withAttemptId(ConnectionAttemptId connectionAttemptId) {
        return new SessionInfo(strategies, secondaryStrategies, sessionToken, id, accessCheckToken, connectionAttemptId);
    }

    /** Only the same session (token and id) merges; the merged info keeps this one's fields. */
    public SessionInfo merge(SessionInfo other) {
        // A differing token or id gives back this very object, not a copy; other is read for these
        // two fields only.
        if (!sessionToken.equals(other.sessionToken) || !id.equals(other.id)) {
            return this;
        }
        SessionInfo merged = new SessionInfo(strategies, secondaryStrategies, sessionToken, id, accessCheckToken, connectionAttemptId);
        merged.protocol = protocol;
        merged.sessionId = sessionId;
        merged.timestamp = timestamp;
        return merged;
    }

    /** One object per strategy: its domain and IPs. */
    public org.json.JSONArray toJson() {
        org.json.JSONArray array = new org.json.JSONArray();
        for (ConnectionInfo info : strategies) {
            try {
                // A strategy whose JSON object fails to build is left out, so the array can be
                // shorter than strategies.
                array.put(new org.json.JSONObject().put("domain", info.domain).put("ips", new org.json.JSONArray(info.ips)));
            } catch (org.json.JSONException ignored) {
            }
        }
        return array;
    }

    public void writeToParcel(android.os.Parcel dest, int flags) {
        // This write order is the one the Parcel constructor reads; changing one side alone shifts
        // every later field.
        dest.writeTypedList(strategies);
        dest.writeTypedList(secondaryStrategies);
        dest.writeString(sessionToken);
        dest.writeString(id);
        dest.writeString(accessCheckToken);
        dest.writeParcelable(connectionAttemptId, flags);
    }
}
