package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a settings read whose form is unknown: a value taken from c and mapped by k. */
public class t0_2 {
    public final Source c;
    public final Mapper k;

    public t0_2(Source c, Mapper k) {
        this.c = c;
        this.k = k;
    }

    public interface Source {
        Object b();
    }

    public interface Mapper {
        Object b(Object value);
    }
}
