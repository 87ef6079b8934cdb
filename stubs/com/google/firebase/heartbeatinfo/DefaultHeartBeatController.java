package com.google.firebase.heartbeatinfo;

/*
 * Stand-in for Firebase's DefaultHeartBeatController (firebase-common, not served): its storage
 * stores a heartbeat for a time and user agent, its user agent publisher gives the user agent.
 */
public class DefaultHeartBeatController {
    public final Provider<HeartBeatInfoStorage> storageProvider;
    public final Provider<UserAgentPublisher> userAgentProvider;

    public DefaultHeartBeatController(Provider<HeartBeatInfoStorage> storageProvider,
            Provider<UserAgentPublisher> userAgentProvider) {
        this.storageProvider = storageProvider;
        this.userAgentProvider = userAgentProvider;
    }

    public interface Provider<T> {
        T get();
    }

    public interface HeartBeatInfoStorage {
        void storeHeartBeat(long millis, String userAgent);
    }

    public interface UserAgentPublisher {
        String getUserAgent();
    }
}
