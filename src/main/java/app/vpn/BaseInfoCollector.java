/*
 * Abstract base whose subclasses fill a given Bundle using a Context, sharing one tagged logger.
 */
package app.vpn;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseInfoCollector {
    public static final TaggedLogger logger = new TaggedLogger("InfoCollector");

    public abstract void collect(Context context, Bundle bundle);
}
