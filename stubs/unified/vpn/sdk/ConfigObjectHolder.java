package unified.vpn.sdk;

import app.vpn.ClassSpec;
import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): keeps the object a config's class spec names (object), made by maker (by reflection, with
 * the class's no-argument constructor). */
public class ConfigObjectHolder {
    public static final TaggedLogger LOGGER = new TaggedLogger("ConfigObject");
    public final Maker maker = spec -> Class.forName(spec.getClassName()).getDeclaredConstructor().newInstance();
    public Object object;

    public interface Maker {
        Object make(ClassSpec<?> spec) throws Exception;
    }
}
