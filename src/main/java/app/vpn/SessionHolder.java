/*
 * Holds the session passed at construction as a final reference.
 */
package app.vpn;

public class SessionHolder {

    public final Session session;

    public SessionHolder(Session session, ConfigSource configSource) {
        this.session = session;
    }
}
