/*
 * Gson maps the JSON key daemons to the daemons list; the getter returns a read-only view of it.
 */
package app.vpn;

import java.util.Collections;
import java.util.List;

public class DaemonConfig {

    @com.google.gson.annotations.SerializedName("daemons")
    private List<ClassSpec<ServiceController>> daemons;

    public List<ClassSpec<ServiceController>> getDaemons() {
        return Collections.unmodifiableList(daemons);
    }

}
