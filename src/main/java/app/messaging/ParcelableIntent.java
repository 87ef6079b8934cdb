/*
 * A Parcelable that wraps one Intent, written as field 1 inside a header-framed object.
 * ParcelableIntentCreator reads it back.
 */
package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

import util.ParcelWriter;

public final class ParcelableIntent extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableIntent> CREATOR = new ParcelableIntentCreator();
    public Intent intent;

    public ParcelableIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be handed to finishHeader after the last field is
        // written.
        int beginObjectHeader = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, intent, flags, false);
        ParcelWriter.finishHeader(dest, beginObjectHeader);
    }
}
