package app.vpn;

/**
 * An entry that d8.a0_2.g groups by its key c(); e() says whether a group it starts is kept.
 */
public interface de_2 {
    String c();

    boolean e();
}
