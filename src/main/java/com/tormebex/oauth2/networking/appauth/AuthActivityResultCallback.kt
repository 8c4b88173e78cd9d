/*
 * Resumes the coroutine waiting in OAuthAuthorizeService.RequestResult with the authorization
 * screen's activity result, then clears the stored continuation so that a second delivery returns
 * at the null check.
 */
package com.tormebex.oauth2.networking.appauth

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class AuthActivityResultCallback(
    private val requestResult: OAuthAuthorizeService.RequestResult,
    private val activity: ComponentActivity,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val continuation = requestResult.continuation ?: return
        if (continuation.isActive && !activity.isDestroyed) {
            continuation.resumeWith(Result.success(result))
            requestResult.continuation = null
        }
    }
}
