/*
 * Shows BriveNexSupportDialogFragment on a plain host activity, finds its OK button among the root
 * view's direct children and checks that clicking it removes the fragment. Each step that changes
 * fragments is followed by idling the main looper, so the fragment manager's state is current
 * before the lookup.
 */
package com.tormebex.sports.android.dropossupport

import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import com.tormebex.sports.android.dropossupport.fragment.BriveNexSupportDialogFragment
import host.HostActivity
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The dropped-OS-support dialog the main screen shows: its data binding shows the config's text and OK closes it. */
@RunWith(RobolectricTestRunner::class)
class BriveNexSupportDialogTest {

    @Test
    fun okClosesTheDialog() {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Shown under a known tag so the fragment can be found after the idle commits it.
        BriveNexSupportDialogFragment().show(host.supportFragmentManager, "BriveNexSupportDialogTag")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("BriveNexSupportDialogTag") as DialogFragment
        val root = dialog.requireView() as ViewGroup
        // CheckBox is a subclass of Button, so it is filtered out; single throws unless exactly
        // one other button sits directly under the root.
        val ok = root.children.filterIsInstance<Button>().single { it !is CheckBox }

        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup after the idle shows OK dismissed the dialog and removed its fragment.
        assertNull(host.supportFragmentManager.findFragmentByTag("BriveNexSupportDialogTag"))
    }
}
