/*
 * Runs the worker's doWork and completes its future with the result or with any thrown Throwable,
 * cancellation included.
 */
package work.coroutine

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.runWorkAndSetFuture() {
    try {
        val result = doWork()
        future.set(result)
    } catch (throwable: Throwable) {
        future.setException(throwable)
    }
}
