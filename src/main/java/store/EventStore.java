package store;

import transport.EventContext;

/**
 * Stored events, read by the context they go to.
 */
public interface EventStore {
    /** The contexts that have events waiting to be sent. */
    Iterable<EventContext> activeContexts();
}
