package va;

/* Stand-in for Firebase's heartbeat controller (firebase-common, not served): a stores a heartbeat for a time and user agent, c gives the user agent. */
public class f_2 {
    public final Provider<Storage> a;
    public final Provider<UserAgent> c;

    public f_2(Provider<Storage> a, Provider<UserAgent> c) {
        this.a = a;
        this.c = c;
    }

    public interface Provider<T> {
        T get();
    }

    public interface Storage {
        void h(long millis, String userAgent);
    }

    public interface UserAgent {
        String a();
    }
}
