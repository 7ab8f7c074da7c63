/*
 * Fetches the worker's foreground info and sets it on the given JobFuture; a failure in
 * getForegroundInfo propagates to the caller.
 */
package work.coroutine

import androidx.work.CoroutineWorker

suspend fun CoroutineWorker.setForegroundInfo(jobFuture: JobFuture) {
    val result = getForegroundInfo()
    jobFuture.future.set(result)
}
