package sidemenufetch

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import app.result.Try
import com.tormebex.sports.android.sidenav.services.SideMenuFetchingJobService
import fetch.FetchCallback
import fetch.SideMenuFetcher
import menu.SideMenuItem
import sidemenu7.RepositoryFactory

/**
 * Hands out the side menu last fetched from the CMS (an error while none is cached) and schedules
 * [SideMenuFetchingJobService] to fetch it again once a network is there.
 */
class DefaultSideMenuFetcher(private val context: Context) : SideMenuFetcher<Array<SideMenuItem>> {

    override fun fetch(callback: FetchCallback<Array<SideMenuItem>>) {
        when (val cached = RepositoryFactory.createSideMenuRepository().retrieve()) {
            is Try.Success -> callback.onSuccess(cached.value.items)
            is Try.Failure -> callback.onError()
        }
        val job = JobInfo.Builder(JOB_ID, ComponentName(context, SideMenuFetchingJobService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .build()
        context.getSystemService(JobScheduler::class.java).schedule(job)
    }

    companion object {
        const val JOB_ID = 4101
    }
}
