/*
 * A Callable that casts its target to ProfileFetcher and returns its current profile; a target of
 * any other type throws ClassCastException when called.
 */
package app.vpn;

import java.util.concurrent.Callable;

import unified.vpn.sdk.ProfileFetcher;

/**
 * Kind 2 reads the fetcher's current profile.
 */
public final class FetcherCallable implements Callable<Object> {
    public final Object target;
    public final int kind;

    public FetcherCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        return ((ProfileFetcher) target).current();
    }
}
