/*
 * Gson-mapped holder of class specifications for pluggable dependencies. Each field reads the JSON
 * key named in its SerializedName, and any key absent from the JSON leaves that field null.
 */
package app.vpn;

import com.google.gson.annotations.SerializedName;
import unified.vpn.sdk.KeyValueStorage;

public class InjectedDependencies {

    @SerializedName("logger")
    public ClassSpec<LogBackend> logger;

    @SerializedName("urlRotator")
    public ClassSpec<VpnSessionFactory> urlRotator;

    @SerializedName("keyValueStorage")
    public ClassSpec<KeyValueStorage> keyValueStorage;

    @SerializedName("okHttpConfigurer")
    public ClassSpec<OkHttpConfigurer> okHttpConfigurer;

    @SerializedName("notificationDelegate")
    public ClassSpec<NotificationHelper> notificationDelegate;

}
