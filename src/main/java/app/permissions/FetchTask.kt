package app.permissions

import com.tormebex.sports.android.sidenav.services.SideMenuFetchingJobService

/**
 * The side menu job's fetch, run on its executor; [id] is the index of the decompiled lambda
 * this stands for and selects nothing else.
 */
class FetchTask(private val id: Int, private val service: SideMenuFetchingJobService) : Runnable {
    override fun run() {
        service.sideMenuFetcher.fetch(service)
    }
}
