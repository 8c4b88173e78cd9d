/*
 * Runnable that does one of three jobs, chosen by kind and run on payload. Kind 0 updates a
 * PlayerManager. Kind 1 runs a scheduler call and, on SchedulerException, queues a retry on the
 * main thread. Any other kind sets up crash reporting, the global error reporter and analytics for
 * a SportsApplication. Each branch casts payload, so a mismatched payload throws
 * ClassCastException.
 */
package app.tasks

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.account2.AccountNumberStore
import app.analytics3.NewRelicErrorReporter
import app.config6.AppProviders
import app.legacyprefs.SharedPreferencesStore
import app.startup.SportsApplication
import appcontext.AppContextHolder
import com.urbanairship.job.SchedulerException
import com.urbanairship.job.a_2
import com.tormebex.account.domain.accountinfo.injector.AccountInfoRepositoryInjector
import com.tormebex.sports.android.analytics.AnalyticsManager
import error.CompositeErrorReporter
import error.ErrorReporter
import json.JsonProvider
import logging.ErrorLogger

class TaskRunnable constructor(val kind: Int,
                              val payload: Any): Runnable {

    override fun run() {
        when(kind) {
            0 -> (payload as PlayerManager).update()
            1 -> {
                val scheduler = payload as a_2
                try {
                    scheduler.c()
                } catch (e: SchedulerException) {
                    // Retry on the main thread after one second
                    val handler = Handler(Looper.getMainLooper())
                    // The retry runnable is the scheduler's f field. Only SchedulerException leads
                    // to a retry; any other exception leaves run().
                    val retry = scheduler.f
                    handler.removeCallbacks(retry)
                    // The retry runs on the main looper 1000 ms after the failure.
                    handler.postDelayed(retry, 1000L)
                }
            }
            else -> setupAnalyticsAndErrorReporter()
        }

    }

    private fun setupAnalyticsAndErrorReporter() {

        (payload as SportsApplication).let { application ->
            val crashReportingChain = application.crashReporting
            // The chain is initialised before it is passed to AnalyticsManager below.
            crashReportingChain.initialise(application)

            val errorReporters = arrayOf<ErrorReporter>(ErrorLogger(), NewRelicErrorReporter())
            // Replaces the global provider with a reporter that combines the logger and the New
            // Relic reporter.
            AppProviders.provider = CompositeErrorReporter(*errorReporters)

            // Account numbers are stored in the private "errorReporterParams" SharedPreferences,
            // serialised with the shared JsonProvider.
            val manager = AnalyticsManager(
                AccountNumberStore(SharedPreferencesStore(AppContextHolder.context.getSharedPreferences("errorReporterParams", Context.MODE_PRIVATE), JsonProvider.get())),
                crashReportingChain,
                AccountInfoRepositoryInjector.getRepository(),
                application.analyticsProviders
            )
            val params = manager.paramsProvider.params
            // The crash reporter gets the params available now, at setup time.
            manager.crashReporter.updateParams(params)
            // Registers the manager's listener, so later account info changes are delivered to it.
            manager.accountInfoRepository.accountInfo().addListener(manager.accountInfoListener)
        }


    }
}
