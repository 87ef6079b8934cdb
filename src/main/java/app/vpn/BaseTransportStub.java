package app.vpn;

/**
 * Adds no members to BaseException.
 */
public class BaseTransportStub extends BaseException {}
