/*
 * Job service that starts a logout tracker with the origin from the job extras and keeps the job
 * open until the login status reports LOGGED_OUT.
 */
package com.tormebex.account.tasks

import android.app.job.JobParameters
import android.app.job.JobService
import com.tormebex.login.model.LoginStatus
import common.lib.account.logout.LoginStatusProviders
import common.lib.account.logout.LogoutTracker
import common.lib.util.observable.LoginStatusObserver

class LogoutJobService : JobService(), LoginStatusObserver<LoginStatus> {

    lateinit var jobParams: JobParameters

    private val loginStatusObservable by lazy { LoginStatusProviders.loginStatus }

    override fun onLoginStatusChanged(value: LoginStatus) {
        if (value == LoginStatus.LOGGED_OUT) {
            // false means the finished job is not rescheduled.
            jobFinished(jobParams, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        loginStatusObservable.unsubscribe(this)
    }

    override fun onStartJob(jobParams: JobParameters?): Boolean {
        // Without parameters the job is reported as done at once.
        jobParams ?: return false
        this.jobParams = jobParams
        loginStatusObservable.subscribe(this)
        val logoutOrigin = jobParams.extras.getString("logoutOriginData", "")
        LogoutTracker.track(logoutOrigin).start()
        // true keeps the job running until jobFinished is called from onLoginStatusChanged.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // true asks the system to reschedule the stopped job.
        loginStatusObservable.unsubscribe(this)
        return true
    }

}
