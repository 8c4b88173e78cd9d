/*
 * Backs the footer's story item and rebuilds the footer container a after each assignment. When
 * the footer's e and the new item are both non-null, it hides and empties the container. It then
 * inflates either the moments layout or the seek-bar layout and wraps the child views it finds in
 * a binding. That binding goes to b_2 or c_2, and the returned holder is stored in c, its view a
 * is added to the container, and the container is shown.
 */
package app.peltedor.footer

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import app.binding.MomentsBinding
import app.binding.SeekBarBinding
import app.endpoints.StoryItem
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2
import com.tormebex.sports.android.R
import views.ViewFinder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class FooterViewProperty(
	private val footer: a_2
) : ObservableProperty<StoryItem?>(null) {
	override fun afterChange(
		property: KProperty<*>,
		oldValue: StoryItem?,
		newValue: StoryItem?
	) {
		val info = footer.e
		// Assigning null, or an item while e is null, leaves the current footer views as they are.
		if (info != null && newValue != null) {
			footer.a.visibility = View.GONE
			footer.a.removeAllViews()
			
			val holder: a_2.a_3? = when {
				// The group check comes first, so a LongVideo story in a MomentsDefault group
				// still gets the moments layout.
				info.h == StoryGroupType.MomentsDefault -> {
					val view = LayoutInflater.from(footer.a.context)
						.inflate(R.layout.st_moments_footer_view, null, false)
					val liked = ViewFinder.findChildViewById(view, R.id.st_moments_liked) as ImageView?
						?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.st_moments_liked))
					val unliked = ViewFinder.findChildViewById(view, R.id.st_moments_unliked) as ImageView?
						?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.st_moments_unliked))
					val binding = MomentsBinding(view as FrameLayout, liked, unliked)
					footer.b_2(binding, footer.d)
				}
				newValue.type == StoryType.LongVideo -> {
					val view = LayoutInflater.from(footer.a.context)
						.inflate(R.layout.st_seek_bar, null, false)
					val playPause = ViewFinder.findChildViewById(view, R.id.st_play_pause) as ImageView?
						?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.st_play_pause))
					val seekBar = ViewFinder.findChildViewById(view, R.id.st_seek_bar) as SeekBar?
						?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.st_seek_bar))
					val time = ViewFinder.findChildViewById(view, R.id.st_seek_bar_time) as TextView?
						?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.st_seek_bar_time))
					val binding = SeekBarBinding(view as RelativeLayout, playPause, seekBar, time)
					footer.c_2(binding)
				}
				else -> null
			}
			
			// When neither layout applies, c keeps its previous holder and the emptied container
			// stays GONE.
			if (holder != null) {
				footer.c = holder
				footer.a.addView(holder.a)
				footer.a.visibility = View.VISIBLE
			}
		}
	}
}
