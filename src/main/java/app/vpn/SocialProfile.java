/*
 * Gson-bound holder of two strings, each mapped to a JSON key by SerializedName, with toString
 * printing both in quotes. Without deserialization both stay null and print as null.
 */
package app.vpn;

public class SocialProfile {
    @com.google.gson.annotations.SerializedName("email")
    private String email;
    @com.google.gson.annotations.SerializedName("vpnhub")
    private String vpnhub;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Social{");
        builder.append("email='");
        builder.append(this.email);
        builder.append('\'');
        builder.append(", vpnhub='");
        builder.append(this.vpnhub);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
