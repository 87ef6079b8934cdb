package app.vpn;

/**
 * A request that was not sent because no URL could be built for it.
 */
public class InvalidUrlException extends BaseException {}
