package ads.support;

import java.util.Objects;

import adevents.AdEventListener;
import adevents.LoadFailure;

import strings.StringTable;

/**
 * Same as the logging listener but uses different string entries. It keeps no state either.
 */
public class DebugAdListener extends AdEventListener {
    @Override
    public void onEvent(LoadFailure loadFailure) {
        StringTable.lookup(7059008003463091796L);
        StringTable.lookup(7059008085067470420L);
        Objects.toString(loadFailure);
    }

    @Override
    public void onReset() {
    }
}
