/*
 * Holds an error's message, numeric code and details as an immutable value that equals only
 * another EventError with the same three fields.
 */
package app.vpn;

public class EventError {
    public final String message;
    public final int code;
    public final String details;

    public EventError(String message, int code, String details) {
        this.message = message;
        this.code = code;
        this.details = details;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals an EventError.
        if (o == null || EventError.class != o.getClass()) return false;

        EventError that = (EventError) o;

        if (this.code != that.code) return false;
        if (!this.message.equals(that.message)) return false;
        return this.details.equals(that.details);
    }

    @Override
    public int hashCode() {
        int result = this.message.hashCode();
        // Example: message hash 7, code 2 and details hash 3 give (31*7+2)*31+3 = 6792.
        result = 31 * result + this.code;
        result = 31 * result + this.details.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The message field is printed under the key error.
        return "EventError{" +
                "error='" + message + '\'' +
                ", code=" + code +
                ", details='" + details + '\'' +
                '}';
    }
}
