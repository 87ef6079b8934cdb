/*
 * Shared OkHttp configurer whose configure step leaves the client builder unchanged.
 */
package app.vpn;

public final class NoOpListener implements OkHttpConfigurer {
    public static final NoOpListener instance = new NoOpListener();

    @Override
    public final void configure(okhttp3.OkHttpClient.Builder builder) {
        int flags = ServiceConstants.DEFAULT_FLAGS;
    }
}
