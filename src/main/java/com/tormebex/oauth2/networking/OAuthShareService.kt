/*
 * Runs the network share call on the IO dispatcher and turns its result into either a CAS result
 * with a non-empty TGC or a thrown ShareException.
 */
package com.tormebex.oauth2.networking

import com.tormebex.oauth2.networking.api.OAuthNetworkClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.auth3.TgtResult.TgtCasResult
import app.auth3.TgtResult.TgtErrorResult

internal class OAuthShareService(
    private val oAuthClient: OAuthNetworkClient,
    private val ioDispatcher: CoroutineDispatcher
) : ShareService {

    override suspend fun createShare(accessToken: String): TgtCasResult {
        return withContext(ioDispatcher) {
            when (val result = oAuthClient.share(accessToken)) {
                is TgtCasResult -> {
                    // A CAS result without a cookie value counts as a failure, so callers only
                    // receive results that carry a TGC.
                    if (result.casTgc.isEmpty())
                        throw ShareException("Failed to share session - tgc empty")
                    else
                        result
                }
                is TgtErrorResult -> throw ShareException(result.exception)
            }
        }
    }
}
