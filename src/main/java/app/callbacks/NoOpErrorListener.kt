/*
 * Implements ErrorListener with handlers that ignore every error and completion.
 */
package app.callbacks

class NoOpErrorListener: ErrorListener{
    override fun onError(error: Exception) {
    }

    override fun onComplete() {
    }

}
