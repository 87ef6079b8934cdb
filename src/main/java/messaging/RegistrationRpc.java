package messaging;

/**
 * The registration call whose reply bundle carries a token or an error.
 */
public class RegistrationRpc {
}
