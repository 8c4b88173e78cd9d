package com.tormebex.sports.android.sidenav

import android.app.job.JobScheduler
import appconfig.AppConfigProvider
import com.tormebex.config.model.AppConfig
import com.tormebex.config.model.AppConfig2
import com.tormebex.sports.android.sidenav.services.SideMenuFetchingJobService
import fetch.FetchCallback
import menu.SideMenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sidemenu6.BadgeMenuItem
import sidemenu6.CheckableMenuItem
import sidemenu6.DefaultMenuItem
import sidemenu6.GroupMenuItem
import sidemenu6.MediaGroupMenuItem
import sidemenu6.MediaMenuItem
import sidemenu6.SectionMenuItem
import sidemenufetch.DefaultSideMenuFetcher
import app.config.MenuChannelSource
import app.links2.ActionListParser
import app.uri.UriUtils
import json.Json
import livetv2.StreamUrlChannelMapper
import sidemenu7.SideMenuConfig
import solmevio.UrlActionResolver
import standin.StandInServer

/** The side menu fetched from the CMS (stand-in server) by its job service, then handed to the screen. */
@RunWith(RobolectricTestRunner::class)
class SideMenuFetchTest {
    /**
     * Keeps the last successful item array and counts errors; the tests read items right after
     * fetch returns, so they expect fetch to call back before it returns.
     */
    private class Recorder : FetchCallback<Array<SideMenuItem>> {
        var items: Array<SideMenuItem>? = null
        var errors = 0
        override fun onSuccess(item: Array<SideMenuItem>) { items = item }
        override fun onError() { errors++ }
    }

    /**
     * Only sideMenuBaseUrl is set; every other application setting is whatever the builders start
     * with.
     */
    private fun configure(sideMenuUrl: String) {
        val settings = AppConfig(AppConfig.Builder().apply { sideMenuBaseUrl = sideMenuUrl })
        AppConfigProvider.instance = AppConfig2(AppConfig2.Builder().apply { applicationSettings = settings })
    }

    /**
     * onStartJob returning true means the work carries on off the calling thread; shutting the
     * executor down and waiting up to 20 seconds lets the fetch and its finish report complete
     * before the shadow is read.
     */
    private fun runJob(): SideMenuFetchingJobService {
        val service = Robolectric.setupService(SideMenuFetchingJobService::class.java)
        assertTrue(service.onStartJob(null))
        service.executorService.shutdown()
        service.executorService.awaitTermination(20, java.util.concurrent.TimeUnit.SECONDS)
        return service
    }

    @Test
    fun theJobFetchesTheCmsMenuAndTheScreenGetsItsItems() {
        StandInServer.start()
        // The stand-in config CDN's applicationSettings.sideMenuBaseUrl.
        configure("https://static.sportsbook.example/")
        val context = RuntimeEnvironment.getApplication()
        val first = Recorder()
        DefaultSideMenuFetcher(context).fetch(first)
        // Nothing cached yet: the app's default menu's in-play entry, and the fetch is scheduled as a job.
        assertEquals(listOf("All In-Play Sports"), first.items!!.map { it.title })
        // single() also checks that the first fetch scheduled exactly one job, not zero or
        // several.
        val job = context.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(SideMenuFetchingJobService::class.java.name, job.service.className)

        val service = runJob()
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)

        // After the job has run, a new fetch returns the fetched menu, identified here by slug
        // rather than by the default menu's title.
        val second = Recorder()
        DefaultSideMenuFetcher(context).fetch(second)
        // The fetched menu's in-play entry; the screen shows the whole fetched menu.
        assertEquals(listOf("inplay-all"), second.items!!.map { it.slug })
        val items = SideMenuConfig.sideMenuRepository.provide().items
        // The repository holds every fetched item as its own menu item class, 16 in all and in
        // menu order; index 1 is the first badge item, whose badge text is 12.
        assertEquals(
            listOf(
                SectionMenuItem::class, BadgeMenuItem::class, BadgeMenuItem::class,
                SectionMenuItem::class, DefaultMenuItem::class, GroupMenuItem::class, DefaultMenuItem::class,
                MediaGroupMenuItem::class, MediaMenuItem::class, MediaGroupMenuItem::class, MediaMenuItem::class,
                GroupMenuItem::class, DefaultMenuItem::class,
                SectionMenuItem::class, CheckableMenuItem::class, CheckableMenuItem::class,
            ),
            items.map { it::class },
        )
        assertEquals("12", (items[1] as BadgeMenuItem).badge)
        // Live TV's channels are the fetched menu's free-TV items.
        val channels = MenuChannelSource(SideMenuConfig.sideMenuRepository, StreamUrlChannelMapper(ActionListParser(Json.jsonMapper(), UrlActionResolver()), UriUtils())).getItems()
        assertEquals(listOf("https://stream.bookmaker.example/hls/racing-tv.m3u8"), channels.map { it.streamUrl })
    }

    @Test
    fun aFailedFetchAsksForTheJobAgain() {
        StandInServer.start()
        // The missing path makes the fetch fail, so the job finishes and asks to be rescheduled.
        configure("https://static.sportsbook.example/missing/")
        val service = runJob()
        assertTrue(shadowOf(service).isJobFinished)
        assertTrue(shadowOf(service).isRescheduleNeeded)
    }

    @Test
    fun aStoppedJobLeavesTheServiceAbleToRunTheNextOne() {
        StandInServer.start()
        configure("https://static.sportsbook.example/")
        val service = Robolectric.setupService(SideMenuFetchingJobService::class.java)
        service.onStartJob(null)
        // A stop between runs must not leave the service unusable: the next onStartJob still
        // returns true, and once the executor drains the job reports finished.
        service.onStopJob(null)
        assertTrue(service.onStartJob(null))
        service.executorService.shutdown()
        service.executorService.awaitTermination(20, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(shadowOf(service).isJobFinished)
    }
}
