/*
 * Immutable holder of three untyped values whose meaning depends on the constructor used: two
 * CustomEventAdapter instances and a MediationListener, or a byte array and two strings. Readers
 * must cast each field to the type its constructor stored.
 */
package app.ads.mediation;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import mediation.MediationListener;

public final class CustomEventParams implements EventParamsHolder{

    public final Object label;

    public final Object bytes;

    public final Object tag;

    public CustomEventParams(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter1, MediationListener tag) {
        this.label = customEventAdapter;
        this.bytes = customEventAdapter1;
        this.tag = tag;
    }

    /**
     * Here bytes gets the byte array, label the first string and tag the second, so each field's
     * runtime type differs from the other constructor's.
     */
    public CustomEventParams(byte[] encryptedAccessToken, String keyAlias, String cipherAlgorithm) {
        this.bytes = encryptedAccessToken;
        this.label = keyAlias;
        this.tag = cipherAlgorithm;
    }
}
