package app.vpn;

public interface ServiceStateListener {
    /**
     * Implicitly static and final, as for any interface field.
     */
    int defaultState = 0;
    void onEvent(okhttp3.OkHttpClient.Builder event);
}
