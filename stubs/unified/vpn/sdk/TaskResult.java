package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a task's outcome carried as a value: its result, or the error unwrap() throws. */
public class TaskResult<T> {
    public final T value;
    public final Exception error;

    public TaskResult(T value, Exception error) {
        this.value = value;
        this.error = error;
    }

    public T unwrap() throws Exception {
        if (error != null) {
            throw error;
        }
        return value;
    }
}
