package unified.vpn.sdk;

import app.vpn.ClassSpec;
import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): keeps the object a config's class spec names (E), made by D (by reflection, with
 * the class's no-argument constructor). */
public class ConfigObjectHolder {
    public static final TaggedLogger F = new TaggedLogger("ConfigObject");
    public final Maker D = spec -> Class.forName(spec.getClassName()).getDeclaredConstructor().newInstance();
    public Object E;

    public interface Maker {
        Object a(ClassSpec<?> spec) throws Exception;
    }
}
