/*
 * Runs each command at once on the calling thread, so its exceptions reach the caller.
 */
package app.vpn;

import java.util.concurrent.Executor;

public class DirectExecutor implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
