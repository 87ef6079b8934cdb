/*
 * Callback that receives a single Parcelable value of the declared type.
 */
package app.vpn;

import android.os.Parcelable;

public interface ParcelableCallback<T extends Parcelable> {
    void accept(T t);
}
