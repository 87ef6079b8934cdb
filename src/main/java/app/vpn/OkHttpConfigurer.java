/*
 * Receives an OkHttp client builder to apply settings to; defaultState is constant 0.
 */
package app.vpn;

public interface OkHttpConfigurer {
    int defaultState = 0;
    void configure(okhttp3.OkHttpClient.Builder builder);
}
