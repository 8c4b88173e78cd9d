/*
 * Adds logoutUser to SbkAccountInteractor as a cold flow. Each time it is collected, it calls
 * logoutUseCase.logout once and emits true if that call returns or false if it throws.
 */
package com.tormebex.sports.android.myaccount.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import auth.logout.LogoutReason

/** Emits whether the logout succeeded. */
internal fun SbkAccountInteractor.logoutUser(): Flow<Boolean> = flow {
    emit(
        runCatching {
            logoutUseCase.logout(null, LogoutReason.UserInitiated)
        }.fold(
            {
                true
            },
            {
                false
            }
        )
    )
}
