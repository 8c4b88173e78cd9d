/*
 * Decides whether the stored queue token still grants access. It loads the token, decodes its
 * expiration time and requires more than the configured threshold to remain. A missing or
 * undecodable token means no access.
 */
package com.tormebex.virtualwaitingroom.data.provider

import waitingroom.VirtualWaitingRoomConfiguration as Configuration
import token.TokenDecoder
import token.TokenDecoderContract

internal class QueueTokenValidator(
    private val configuration: Configuration,
    tokenDataSource: QueueTokenDataSource,
    decoder: TokenDecoder,
    currentTimeProvider: SystemTimeProvider,
) : AccessChecker {

    private val tokenDataSource: IdStore = tokenDataSource
    private val decoder: TokenDecoderContract = decoder
    private val currentTimeProvider: Clock = currentTimeProvider

    override suspend fun isAllowed(): Boolean {
        val serializedToken = tokenDataSource.loadId() ?: return false
        // The decoded value is subtracted from the current epoch second, so it is treated as epoch
        // seconds.
        val expirationTime = decoder.decodeExpirationDate(serializedToken) ?: return false

        // Seconds left before the token expires, compared against the configured margin.
        val tokenExpiry = expirationTime - currentTimeProvider.now().epochSecond
        // Integer division drops partial seconds: 90500 ms becomes 90.
        val maxExpiry = configuration.tokenExpirationTimeThreshold.toMillis() / 1000

        // Strict comparison: expiration 1000 and now 900 leave 100 seconds, which passes a
        // 90-second threshold, while exactly 90 would not.
        return tokenExpiry > maxExpiry
    }
}
