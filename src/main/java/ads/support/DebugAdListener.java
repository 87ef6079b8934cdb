/*
 * Ad listener whose load-failure handler only decodes two constants and converts the error to
 * text, keeping none of the results; onReset does nothing.
 */
package ads.support;

import java.util.Objects;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import codec.StringDecoder;

public class DebugAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(LoadAdError loadFailure) {
        StringDecoder.decode(7059008003463091796L);
        StringDecoder.decode(7059008085067470420L);
        Objects.toString(loadFailure);
    }

    @Override
    public void onReset() {
    }
}
