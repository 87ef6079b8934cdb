package app.vpn;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped user record holding a subscriber and an access token; only the token has a getter.
 */
public class UserInfo {
    @SerializedName("subscriber")
    private Subscriber subscriber;

    @SerializedName("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("User{");
        // A missing subscriber prints as null instead of throwing.
        sb.append("subscriber=").append(subscriber == null ? "null" : subscriber.toString());
        sb.append(", accessToken='").append(accessToken).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
