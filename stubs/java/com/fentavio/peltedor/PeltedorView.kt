// Stand-in for the stories SDK's bar view: shows the story groups of its data file that match
// the configured labels, one view each from the app's group view factory, and plays a group as a
// plain story page whose tap is the story's action.
package com.fentavio.peltedor

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.config.PeltedorConfig

class PeltedorView(context: Context) : FrameLayout(context) {
    private var listener: PeltedorListener? = null
    private val bar = LinearLayout(context)
    private var groups: List<StoryGroup> = emptyList()

    /** The deep link that opened the story now shown, if any. */
    var deepLinkUri: Uri? = null

    /** Set by the host when a story action was handled. */
    var actionHandled: Boolean = false

    /** The story page now shown. */
    var storyPage: StoryPage? = null

    /** Setting it reloads the bar with the new labels. */
    var peltedorInit: PeltedorInit = PeltedorInit("", PeltedorConfig.Builder().build())
        set(value) {
            field = value
            Handler(Looper.getMainLooper()).post { load() }
        }

    init {
        addView(HorizontalScrollView(context).apply { addView(bar) })
    }

    fun setPeltedorListener(listener: PeltedorListener) {
        this.listener = listener
    }

    /** Shown groups, in the data file's order. */
    val storyGroups: List<StoryGroup> get() = groups

    private fun load() {
        val all = try {
            StoryGroupSource.load()
        } catch (e: Exception) {
            listener?.peltedorLoadFailed(this, e.toString())
            return
        }
        val labels = peltedorInit.config.labels
        groups = if (labels.isNullOrEmpty()) all else all.filter { group -> group.labels.any { it in labels } }
        bar.removeAllViews()
        val factory = peltedorInit.config.storyGroupStyling.customGroupViewFactory
        for (group in groups) {
            val view: View = factory?.createView()?.also { it.populateView(group) }
                ?: TextView(context).apply { text = group.title }
            view.setOnClickListener { openStory(group.uniqueId, null, PlayMode.Default, false) }
            bar.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { marginEnd = peltedorInit.config.barStyling.horizontalPaddingBetweenItems })
        }
        listener?.peltedorLoaded(this, groups, PeltedorDataSource.Local)
    }

    /** Opens group [groupId] at story [storyId] (its first story when null); false when not found. */
    fun openStory(groupId: String, storyId: String?, playMode: PlayMode, b: Boolean): Boolean {
        val group = StoryGroupSource.load().firstOrNull { it.uniqueId == groupId }
        val story = group?.stories?.firstOrNull { storyId == null || it.uniqueId == storyId }
        if (group == null || story == null) {
            listener?.peltedorStoryShowFailed(this, "no story $groupId/$storyId")
            return false
        }
        storyPage?.close(null, false)
        group.seen = true
        storyPage = StoryPage(group, story).also { addView(it.view) }
        listener?.peltedorEvent(this, PeltedorEvent.StoryGroupOpened, group, null, null)
        listener?.peltedorStoryShown(this)
        listener?.peltedorEvent(this, PeltedorEvent.StoryViewed, group, story, null)
        return true
    }

    /** One story shown over the bar; a tap runs the story's action. */
    inner class StoryPage(val group: StoryGroup, val story: Story) {
        val view = TextView(context).apply {
            text = story.title
            setOnClickListener { listener?.peltedorActionClicked(this@PeltedorView, story) }
        }

        /** Closes the page. */
        fun close(unused: Any?, animate: Boolean) {
            if (storyPage !== this) return
            removeView(view)
            storyPage = null
            listener?.peltedorStoryDismissed(this@PeltedorView)
        }
    }
}
