package app.media;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK (AdMob): the context of its signal collectors, which decrypts class and
 * method names and loads the methods. The decryption is the SDK's own: this stand-in decrypts
 * nothing and finds only methods registered under their encrypted names.
 */
public final class ReflectionContext {
    private final Map<String, Method> methods = new HashMap<>();

    public void register(String encryptedClass, String encryptedMethod, Method method) {
        methods.put(encryptedClass + "#" + encryptedMethod, method);
    }

    public Method method(String encryptedClass, String encryptedMethod) {
        return methods.get(encryptedClass + "#" + encryptedMethod);
    }
}
