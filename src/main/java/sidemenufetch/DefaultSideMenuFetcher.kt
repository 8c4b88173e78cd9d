package sidemenufetch

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.tormebex.sports.android.sidenav.services.SideMenuFetchingJobService
import fetch.FetchCallback
import fetch.SideMenuFetcher
import menu.SideMenuItem
import sidemenu7.SideMenuConfig

/**
 * Hands out the in-play entries (the children of the "inplay-menu" item) of the side menu last fetched from the CMS
 * (the app's default menu while none is cached) and schedules
 * [SideMenuFetchingJobService] to fetch it again once a network is there.
 */
class DefaultSideMenuFetcher(private val context: Context) : SideMenuFetcher<Array<SideMenuItem>> {

    override fun fetch(callback: FetchCallback<Array<SideMenuItem>>) {
        val items = SideMenuConfig.sideMenuRepository.provide().items
        val inplay = items.firstOrNull { it.slug == "inplay-menu" }
        callback.onSuccess(items.filter { inplay != null && it.parentId == inplay.id }.toTypedArray())
        val job = JobInfo.Builder(JOB_ID, ComponentName(context, SideMenuFetchingJobService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .build()
        context.getSystemService(JobScheduler::class.java).schedule(job)
    }

    companion object {
        const val JOB_ID = 4101
    }
}
