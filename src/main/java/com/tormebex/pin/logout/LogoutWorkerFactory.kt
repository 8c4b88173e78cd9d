package com.tormebex.pin.logout

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.auth.state.AuthStateFactory

/**
 * Creates the PIN inactivity logout worker with the logout strategy of the auth provider in force,
 * for the origin its work request carries; other workers are left to the next factory (null).
 */
class LogoutWorkerFactory : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? =
        if (workerClassName == LogoutWorker::class.java.name) {
            val origin = workerParameters.inputData.getString("logoutOriginData").orEmpty()
            LogoutWorker(appContext, workerParameters, AuthStateFactory.createAuthState().getLoginTokens().create(origin))
        } else {
            null
        }
}
