package push

import com.tormebex.sitestatus.StandInSiteStatus
import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.children
import app.notifications2.NotificationSettingsRepositoryProvider
import app.notifications3.NotificationPermissionDialog
import com.tormebex.nsdk.sidemenu.view.SideMenuView
import com.tormebex.sports.android.R
import com.tormebex.sports.android.activities.MainActivity
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import sidemenu.BadgeItem
import sidemenu7.RepositoryFactory
import tabbar.TabBarModuleConfiguration
import tabbarstate.TabBarModuleConfigurationHolder

/** Push on the main screen: the inbox badge Airship's inbox keeps current, and the notification permission dialog the betslip asks for. */
@RunWith(RobolectricTestRunner::class)
class MainScreenPushTest {

    private val app = RuntimeEnvironment.getApplication()

    private var screen: ActivityController<MainActivity>? = null

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The screen is closed after each test, so its composed views stop with it, and what its closing
     * hands Compose's main-thread dispatcher is run: Robolectric drops queued messages at a test's end, and a
     * dispatch left queued would hold every later test's Compose effects back.
     */
    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        idle()
        StandInSiteStatus.forgetForegroundState()
    }

    /** The app starts, the user has allowed location, the main screen opens with the app's default side menu. */
    private fun mainScreen(): MainActivity {
        startAppAfresh(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        RepositoryFactory.fastRepository.clear()
        // The screen mounts the tab bar, whose updater is built once a process from the config's tab bar
        // section: the stand-in's, as the fetched config installs it (the built-in one names no server).
        TabBarModuleConfigurationHolder.configuration = TabBarModuleConfiguration("https://api.bookmaker.example/", "tabbar/view-config")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { screen = it }.get()
        val end = System.currentTimeMillis() + 10_000
        while (activity.drawerLayout.children.none { it is SideMenuView } && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
        return activity
    }

    @Test
    fun unreadInboxMessagesShowTheEnvelopeAndTheMenusInboxBadge() {
        val activity = mainScreen()
        fun icon() = shadowOf(activity.toolbar.navigationIcon).createdFromResId
        fun badge() = (activity.drawerizer.sideMenu.items.first { it.slug == "inbox" } as BadgeItem).badge
        activity.drawerLayout.openDrawer(GravityCompat.START, false)
        idle()

        val inbox = MessageCenter.shared().inbox
        inbox.addMessage(Message("b1", "Acca boost", "<p>b</p>", Bundle()))
        inbox.addMessage(Message("b2", "Free bet", "<p>f</p>", Bundle()))
        assertEquals(R.drawable.ic_menu_envelope, icon())
        assertEquals("2", badge())

        inbox.updateReadStatus(setOf("b1", "b2"))
        assertEquals(R.drawable.ic_menu, icon())
        assertEquals("0", badge())
    }

    @Test
    fun theBetslipsNotificationRequestShowsThePermissionDialogWhoseAllowOpensTheSystemSettings() {
        val activity = mainScreen()
        NotificationSettingsRepositoryProvider.getRepository(app).updateConsent(false)
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        shadowOf(app).clearNextStartedActivities()

        // The betslip asks on the page's message bus, which hands the topic to the screen's handler.
        activity.messageHandler.onMessage("betslip.notificationRequested", "{}")
        idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<NotificationPermissionDialog>().single()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(true, NotificationSettingsRepositoryProvider.getRepository(app).readConsent())
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        assertNull(activity.supportFragmentManager.fragments.firstOrNull { it is NotificationPermissionDialog })
    }
}
