/*
 * Groups the handled and intercepted InterceptRule lists, the intent filters and a first-deposit
 * timeout in milliseconds. None has a default.
 */
package rsp

import app.config3.InterceptRule

internal data class RspRegistrationConfiguration(val handledUrls: List<InterceptRule>,
                                                 val interceptedRequests: List<InterceptRule>,
                                                 val intentFilters: IntentFilters,
                                                 val firstDepositTimeoutInMs: Long)
