package com.anchorfree.hdr;

/* Stand-in for the closed native Hydra library (com.anchorfree.hdr.AFHydra): no native code runs; the
 * network the transport was last told about is kept. */
public class AFHydra {
    /** The network id of the last NativeNW call, -1 before any. */
    public static volatile int network = -1;

    public static void NativeNW(int networkId) {
        network = networkId;
    }
}
