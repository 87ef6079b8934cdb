package app.vpn;

/**
 * An entry that d8.StaticHelpers.groupByKey groups by its key c(); e() says whether a group it
 * starts is kept.
 */
public interface de_2 {
    String c();

    boolean e();
}
