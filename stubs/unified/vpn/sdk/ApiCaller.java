package unified.vpn.sdk;

import java.util.concurrent.Callable;

import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): runs a backend call, repeating it while the retry condition asks for it. */
public class ApiCaller {

    public <T> Task<T> call(String name, Callable<T> call, int attempts, RetryHelper.Condition condition) {
        return attempt(call, 1, attempts, condition);
    }

    private <T> Task<T> attempt(Callable<T> call, int number, int attempts, RetryHelper.Condition condition) {
        return Task.callInBackground(call).continueWithTask(task -> {
            if (!task.isFaulted() || number >= attempts) {
                return task;
            }
            return condition.shouldRetry(number, task.getError()).continueWithTask(retry ->
                    Boolean.TRUE.equals(retry.getResult()) ? attempt(call, number + 1, attempts, condition) : task);
        });
    }
}
