/*
 * Holds views handed in by its creator rather than looking them up; getRoot returns root, typed as
 * the FloatingVideoView.
 */
package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.tormebex.tv.widgets.floating.FloatingVideoView

/** View binding of layout fragment_betting_tv. */
class BettingTvBinding(
    private val root: FloatingVideoView,
    val floatingVideoView: FloatingVideoView,
    val player: StyledPlayerView,
) : ViewBinding {
    override fun getRoot(): View = root
}
