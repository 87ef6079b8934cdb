package app.vpn;

import annotations.Named;
import config.Config;
import unified.vpn.sdk.KeyValueStorage;

/**
 * Holds named config entries for the dependencies; each field is bound by its Named key.
 */
public class InjectedDependencies {

    @Named("logger")
    public Config<LoggerFactory> logger;

    @Named("urlRotator")
    public Config<VpnSessionFactory> urlRotator;

    @Named("keyValueStorage")
    public Config<KeyValueStorage> keyValueStorage;

    @Named("okHttpConfigurer")
    public Config<ServiceStateListener> okHttpConfigurer;

    @Named("notificationDelegate")
    public Config<NotificationDelegate> notificationDelegate;

}
