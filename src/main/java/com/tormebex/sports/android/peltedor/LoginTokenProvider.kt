/*
 * Serves the account key from the ticket store, read again on each provide call; a null key is
 * passed through unchanged.
 */
package com.tormebex.sports.android.peltedor

import account.AccountIdProvider
import com.tormebex.peltedor.domain.provider.StringProvider
import auth.storage.PreferencesTicketStore

class LoginTokenProvider(
    private val loginRepository: PreferencesTicketStore
) : StringProvider, AccountIdProvider {
    override fun provide(): String? = loginRepository.getAccountKey()
}
