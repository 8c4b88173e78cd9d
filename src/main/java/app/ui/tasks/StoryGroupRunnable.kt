/*
 * Runnable whose type code picks the action. Code 0 calls H on the story group view and then
 * passes false to its pull-down callback. Code 1 calls u1_2.t with the layer. Other codes refresh
 * the view holder's a through ViewCompat.Api.
 */
package app.ui.tasks

import adapter.ItemAdapter
import com.fentavio.peltedor.storylypresenter.o_2
import com.fentavio.peltedor.storylypresenter.storylylayer.u1_2
import compat.ViewCompat

class StoryGroupRunnable(
    val type: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val storyGroupView = target as o_2
                storyGroupView.H()
                storyGroupView.onPullDown.invoke(false)
            }

            1 -> {
                val layer = target as u1_2
                u1_2.t(layer)
            }

            else -> {
                val viewHolder = target as ItemAdapter.ItemViewHolder
                ViewCompat.Api.refresh(viewHolder.a)
            }
        }
    }
}
