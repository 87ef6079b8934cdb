/*
 * A Bolts continuation whose mode picks the result. Mode 0 always yields true. Every other mode
 * reads the task's result as a list of Booleans and reduces it to one value. The two shared
 * instances cover both kinds of mode.
 */
package app.vpn;

import java.util.List;

public final class BooleanFunction implements bolts.Continuation {
    public static final BooleanFunction alwaysTrue = new BooleanFunction(0);
    public static final BooleanFunction allTrue = new BooleanFunction(1);

    public final int mode;

    public BooleanFunction(final int flag) {
        this.mode = flag;
    }

    @Override
    public final Object then(bolts.Task task) {
        switch (mode) {
            case 0:
                return true;
            default:
                // An absent list or a null entry counts as true, so [true, null, false] gives
                // false, while null or an empty list gives true.
                List<Boolean> results = (List<Boolean>) task.getResult();
                Boolean outcome = true;

                // false as soon as any entry is explicitly false
                for (int i = 0; results != null && i < results.size(); i++) {
                    Boolean entry = results.get(i);
                    if (entry != null && !entry) {
                        outcome = false;
                        break;
                    }
                }
                return outcome;
        }
    }
}
