/*
 * Calls the footer's i_3 callback when the play/pause button is selected and its h callback
 * otherwise.
 */
package app.peltedor.footer

import android.view.View
import com.fentavio.peltedor.storylypresenter.storylyfooter.a_2

internal class PlaybackToggleListener(
	private val holder: a_2.c_2,
	private val footer: a_2
) : View.OnClickListener {
	override fun onClick(view: View) {
		if (holder.c.playPause.isSelected) {
			footer.i_3.invoke()
		} else {
			footer.h.invoke()
		}
	}
}
