/*
 * Covers two parts of the Yes/No questions screen. First, CouponNameView is given a name and
 * checked for its rewritten infix and colour span. Second, QuestionsFragment is added to a bare
 * FragmentActivity with an unknown coupon id. The test polls until the fragment's three-state
 * animator shows the retry view, then checks that the answer selector is gone. The activity is
 * kept in a field so the @After method can close it and idle the main looper.
 */
package com.tormebex.yesno

import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.tormebex.sports.android.R
import com.tormebex.uicommon.widgets.TriStateViewAnimator
import com.tormebex.yesno.presentation.fragments.QuestionsFragment
import com.tormebex.yesno.presentation.view.CouponNameView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInServer

/** The questions screen's rules: how a coupon's name shows, and a coupon that can't be loaded. */
@RunWith(RobolectricTestRunner::class)
class QuestionsScreenTest {

    /**
     * Set only by the second test; it stays null otherwise, so close skips the lifecycle teardown.
     */
    private var screen: ActivityController<FragmentActivity>? = null

    @After
    fun close() {
        screen?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aCouponNameShowsItsSidesSplitByTheDefaultInfixStyled() {
        val name = CouponNameView(RuntimeEnvironment.getApplication())
        name.text = "Leeds v Everton"
        assertEquals("Leeds vs Everton", name.text.toString())
        val spans = (name.text as Spanned).getSpans(0, name.text.length, ForegroundColorSpan::class.java)
        // In "Leeds vs Everton", span 6 to 8 (end exclusive) covers exactly "vs", and it must be
        // the only colour span.
        assertEquals(listOf(6 to 8), spans.map { (name.text as Spanned).getSpanStart(it) to (name.text as Spanned).getSpanEnd(it) })

        // A name without exactly one split is shown as it is.
        name.text = "Leeds v Everton v Hull"
        assertEquals("Leeds v Everton v Hull", name.text.toString())
        // With no single split, no colour span is added at all.
        assertEquals(0, (name.text as Spanned).getSpans(0, name.text.length, ForegroundColorSpan::class.java).size)
    }

    @Test
    fun aCouponTheServerDoesNotKnowShowsTheRetryScreenAndNoAnswers() {
        // Started before the fragment is added, so the fragment's first load can reach the server.
        StandInServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screen = it }.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, QuestionsFragment::class.java, bundleOf("argCouponId" to "c-999", "argCouponName" to "Gone v Away"))
            .commitNow()
        val questions = activity.supportFragmentManager.fragments.single().requireView()
        val states = questions.findViewById<TriStateViewAnimator>(R.id.questions_triState)
        // Polls in real time for up to 20 seconds. Each pass advances the looper clock by 50 ms
        // and sleeps 20 ms, giving background loading time to deliver its result.
        val deadline = System.currentTimeMillis() + 20_000
        while (states.currentView.id != R.id.questions_retry && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // If the deadline passes first, this fails with the id of whatever view was then shown.
        assertEquals(R.id.questions_retry, states.currentView.id)
        // The selector must be GONE, not INVISIBLE.
        assertEquals(View.GONE, questions.findViewById<View>(R.id.questions_answerSelector).visibility)
    }
}
