package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.List;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the errors collected during a start. */
public class StartErrorList {
    public static final TaggedLogger LOGGER = new TaggedLogger("ErrorBuffer");
    public final List<Throwable> errors = new ArrayList<>();
}
