/*
 * Logs a Volley request failure and resumes the waiting continuation with null, so a failed
 * download gives an empty result instead of an exception.
 */
package font

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlinx.coroutines.h_2
import kotlinx.coroutines.i_2

internal class FontDownloadErrorListener(
    continuation: i_2<ByteArray?>
) : Response.ErrorListener {

    private val continuation: h_2<ByteArray?> = continuation

    override fun onErrorResponse(error: VolleyError) {
        Log.e(
            "[Peltedor] ",
            "cannot download font ${error.localizedMessage}"
        )

        continuation.resumeWith(Result.success(null))
    }
}
