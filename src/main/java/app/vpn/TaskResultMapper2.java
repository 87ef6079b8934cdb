package app.vpn;

import java.util.Objects;

public final class TaskResultMapper2 implements a4.i_2 {
    public static final TaskResultMapper2 stateMapper = new TaskResultMapper2(0);
    public static final TaskResultMapper2 wrapMapper = new TaskResultMapper2(1);

    public final int kind;

    public TaskResultMapper2(int n) {
        this.kind = n;
    }

    @Override
    public final Object a(a4.k_2 task) {
        // Kind 0 maps a task result to its state; every other kind wraps the result in a new x1_2.
        switch (this.kind) {
            case 0: {
                Object object = task.k();
                // A null task result fails fast instead of reaching the cast.
                Objects.requireNonNull(object, "task must have not null result");
                return ((unified.vpn.sdk.k0_2) object).getState();
            }
        }
        TaggedLogger logger = unified.vpn.sdk.o2_2.j;
        unified.vpn.sdk.x1_2.a_2 result = (unified.vpn.sdk.x1_2.a_2) task.k();
        Objects.requireNonNull(result);
        return new unified.vpn.sdk.x1_2(result);
    }
}
