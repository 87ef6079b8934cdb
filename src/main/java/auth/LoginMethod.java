package auth;

/**
 * How a user logs in to the partner backend: a method name such as "anonymous", with a token for
 * the methods that need one.
 */
public class LoginMethod {
    public final String type;
    /**
     * Null for methods without a token; LoginCall then sends no access_token field.
     */
    public final String token;

    public LoginMethod(String type) {
        this(type, null);
    }

    public LoginMethod(String type, String token) {
        this.type = type;
        this.token = token;
    }
}
