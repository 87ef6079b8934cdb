/*
 * Interface that adds no methods to Parcelable, so implementers need only meet the Parcelable
 * contract.
 */
package app.media;

import android.os.Parcelable;

public interface ParcelableMarker extends Parcelable {
}
