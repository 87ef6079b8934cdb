package upload;

import eventstore.SqlEventStore;

/**
 * Sends the stored events and keeps their store tidy.
 */
public final class Uploader {
    /**
     * The store is fixed for the uploader's life and never replaced.
     */
    public final SqlEventStore store;

    public Uploader(SqlEventStore store) {
        this.store = store;
    }
}
