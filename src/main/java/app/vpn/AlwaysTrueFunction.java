/*
 * A shared, stateless Bolts continuation that ignores the finished task and always yields Boolean
 * true.
 */
package app.vpn;

public final class AlwaysTrueFunction implements bolts.Continuation {
    public static final AlwaysTrueFunction instance = new AlwaysTrueFunction();

    @Override
    public final Object then(bolts.Task task) {
        return true;
    }
}
