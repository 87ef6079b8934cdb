/*
 * Holds one string in a final field and offers nothing else.
 */
package app.vpn;

public class TaggedString {
    public final String value;

    public TaggedString(String value) {
        this.value = value;
    }
}
