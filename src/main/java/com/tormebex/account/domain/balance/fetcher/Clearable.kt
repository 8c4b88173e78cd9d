package com.tormebex.account.domain.balance.fetcher

/**
 * Lets an object discard its held state with a single clear call.
 */
interface Clearable {
    fun clear()
}
