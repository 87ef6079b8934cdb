package app.vpn;

import android.content.Context;

import java.lang.reflect.Constructor;

import reflection.ClassInflator;

public class TrackerFactory {

    public static final TaggedLogger logger = new TaggedLogger("Telemetry");

    public final Context context;

    /**
     * Creates the tracker delegate from its class reference, falling back to
     * the class's Context constructor.
     *
     * @param ref class reference of the delegate, may be null
     * @return the delegate, or null if there is none or it could not be created
     */
    public BundleCallback createDelegate(ClassSpec<? extends BundleCallback> ref) {
        // Set by whichever branch failed, then logged once.
        Throwable error;
        if (ref != null) {
            try {
                logger.debug(null, "Created tracker delegate");
                // Tries the inflator first; any failure falls back to a public Context
                // constructor.
                return ClassInflator.INSTANCE.inflate(ref);
            } catch (Throwable e) {
                try {
                    Class delegateClass = Class.forName(ref.getClassName());
                    Constructor<?> constructor = delegateClass.getConstructor(Context.class);
                    logger.debug(null, "Created tracker delegate");
                    // The new instance receives this factory's context.
                    return (BundleCallback) constructor.newInstance(context);
                } catch (Throwable ex) {
                    error = ex;
                }
            }
        } else {
            try {
                logger.debug(null, "Set tracker delegate to null");
                // A null reference returns null by design, not an error.
                return null;
            } catch (Throwable ex) {
                error = ex;
            }
        }
        // Reached only when both creation paths failed.
        logger.error(error, "Failed to create delegate");
        return null;
    }

    public TrackerFactory(Context context) {
        this.context = context;
    }

}
