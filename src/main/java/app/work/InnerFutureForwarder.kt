/*
 * Runnable that, while synchronized on worker.f, passes a Retry result to worker.h.i when worker.g
 * is true and otherwise passes innerFuture to worker.h.k.
 */
package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import concurrent.InnerFuture

class InnerFutureForwarder(val worker: ConstraintTrackingWorker, val innerFuture: InnerFuture): Runnable {
    override fun run() {
        synchronized(worker.f) {
            if (worker.g) {
                worker.h.i(ListenableWorker.Result.Retry())
            } else {
                worker.h.k(innerFuture)
            }
        }
    }
}
