package app.vpn;

public class SocialProfile {
    @hb.b_2("email")
    private String email;
    @hb.b_2("vpnhub")
    private String vpnhub;

    /**
     * Includes the email in plain form, so logging this prints it.
     */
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
