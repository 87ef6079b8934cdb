/*
 * Interface for a source that takes listeners, fetches an address asynchronously and describes
 * itself.
 */
package net.valteren.api;

import tasks.AsyncResult;

public interface AddressSource {

    interface AddressListener {
    }

    void addListener(AddressListener l);

    AsyncResult<String> fetchAddress();

    String describe();
}
