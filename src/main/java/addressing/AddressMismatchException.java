/*
 * Thrown when two addresses that must share a family do not.
 */
package addressing;

public class AddressMismatchException extends RuntimeException {
    public AddressMismatchException(AbstractAddress first, AbstractAddress second) {
        // The message names both addresses through their toString.
        super(first + " and " + second + " are not of the same address family");
    }
}
