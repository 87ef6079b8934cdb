/*
 * A Bolts continuation with two modes chosen at construction. Mode 0 turns a finished task into
 * Boolean.TRUE or rethrows its error; any other mode unwraps the task's ResultHolder result. The
 * shared TRUE_TASK and RESULT_TASK instances cover both modes.
 */
package app.vpn;

import java.util.Objects;

import bolts.Continuation;
import bolts.Task;

public final class TaskResultMapper implements Continuation {

    public final int mode;

    public TaskResultMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object then(Task task) {
        try {
            switch (this.mode) {
                case 0: {
                    // A cancelled task is not faulted, so in mode 0 it also yields TRUE.
                    if (task.isFaulted()) {
                        throw task.getError();
                    }
                    return Boolean.TRUE;
                }
                default: {
                    // A null result, as left by a faulted or cancelled task, fails here with a
                    // NullPointerException carrying this message. A result of any other type fails
                    // the ResultHolder cast.
                    Object o = task.getResult();
                    Objects.requireNonNull(o, "task must have not null result");
                    return ((unified.vpn.sdk.ResultHolder) o).getValue();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original throwable, checked or not, so the continuation
            // fails with that error rather than with a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it in the signature.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final TaskResultMapper TRUE_TASK = new TaskResultMapper(0);

    public static final TaskResultMapper RESULT_TASK = new TaskResultMapper(1);

}
