// Stand-in for the UMP SDK's executors. The stand-in sends no request over the network, so its
// "background" work is a task posted to the main thread.
package support;

import java.util.concurrent.Executor;

public final class ConsentInfoExecutor {
    public final Executor backgroundExecutor = command -> UiHandler.mainHandler.post(command);
}
