/*
 * Turns OkHttp's callback API into a suspending call. The request is enqueued to run
 * asynchronously, and the coroutine resumes with either the response or the IOException.
 */
@file:JvmName("CallExtensions")

package tormebex.nil.core.requestHandler.extensions

import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun Call.await(): Response = suspendCancellableCoroutine { continuation ->
    this.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Log.logger.error("Error while invoking callback")
            continuation.resumeWithException(e)
        }

        override fun onResponse(call: Call, response: Response) {
            // If the coroutine is cancelled before it can resume, the response is closed so its
            // body is not leaked.
            continuation.resume(response) { response.close() }
        }
    })
    // Cancelling the coroutine also cancels the HTTP call.
    continuation.invokeOnCancellation {
        Log.logger.error("callback cancelled")
        this@await.cancel()
    }
}
