/*
 * Inflates layouts off the main thread. Requests wait in the shared InflateThread's bounded queue;
 * the thread inflates each one and passes it to its inflater's deliver. deliver posts to the main
 * thread, calls the listener and releases the request for reuse. If background inflation threw,
 * the layout is inflated again on the main thread.
 */
package asyncinflate

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pools
import java.util.concurrent.ArrayBlockingQueue

/**
 * Inflates a layout on a background thread and hands the view to its callback on the main thread.
 * A layout that cannot be inflated off the main thread is inflated on the main thread instead.
 */
class AsyncViewInflater(context: Context) {
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Bound to the main looper, so every deliver runs its callback on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    val inflateThread: InflateThread = InflateThread.instance

    fun interface OnInflateFinishedListener {
        fun onInflateFinished(view: View)
    }

    class InflateRequest {
        var inflater: AsyncViewInflater? = null
        var parent: ViewGroup? = null
        var layoutResId: Int = 0
        var view: View? = null
        var callback: OnInflateFinishedListener? = null
    }

    internal fun deliver(request: InflateRequest) {
        handler.post {
            // A null view means the background attempt threw; since attachToRoot is false, the
            // parent only supplies layout params.
            val view = request.view ?: layoutInflater.inflate(request.layoutResId, request.parent, false)
            request.callback?.onInflateFinished(view)
            inflateThread.release(request)
        }
    }

    /** One shared thread takes the queued requests in order. */
    class InflateThread private constructor() : Thread("AsyncViewInflater") {
        /**
         * Holds at most 10 pending requests; take blocks the thread while the queue is empty.
         */
        val queue = ArrayBlockingQueue<InflateRequest>(10)
        val requestPool = Pools.SynchronizedPool<InflateRequest>(10)

        init {
            isDaemon = true
        }

        override fun run() {
            while (true) {
                val request = try {
                    queue.take()
                } catch (e: InterruptedException) {
                    return
                }
                // A request with no inflater cannot be delivered, so it is skipped.
                val inflater = request.inflater ?: continue
                request.view = try {
                    inflater.layoutInflater.inflate(request.layoutResId, request.parent, false)
                } catch (e: RuntimeException) {
                    null
                }
                inflater.deliver(request)
            }
        }

        /**
         * Drops the view, parent and callback before pooling, so a pooled request keeps no view or
         * context alive.
         */
        fun release(request: InflateRequest) {
            request.inflater = null
            request.parent = null
            request.layoutResId = 0
            request.view = null
            request.callback = null
            requestPool.release(request)
        }

        companion object {
            /**
             * lazy creates and starts the thread once, on first access.
             */
            val instance: InflateThread by lazy { InflateThread().also { it.start() } }
        }
    }
}
