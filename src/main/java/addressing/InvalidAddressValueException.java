/*
 * An address value that is not accepted for the given key.
 */
package addressing;

public class InvalidAddressValueException extends RuntimeException {
    public InvalidAddressValueException(String key, int value) {
        // The message is the key and the value joined by one space.
        super(key + " " + value);
    }
}
