/*
 * Toggles a row's expanded state on click: it stores the flipped flag as a view tag, rebinds every
 * row under a delayed transition, and rotates the chevron over 500 ms.
 */
package account.menu.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.LinearInterpolator
import app.transition.TransitionUtils
import com.tormebex.sports.android.R

internal class ExpandChevronClickListener(private val holder: ExpandableAccountViewHolder,
                                          private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The holder keeps only a weak reference to the list, so if the list is gone the click
        // does nothing.
        val recyclerView = holder.recyclerViewRef.get() ?: return
        val itemView = holder.itemView
        // The tag stores the inverse of the current activated state, and bind reads it back into
        // isActivated, so the new state takes effect only when the refresh rebinds the row.
        itemView.setTag(R.id.tag_expanded, !itemView.isActivated)
        TransitionUtils.beginDelayedTransition(recyclerView, null)
        recyclerView.adapter?.notifyDataSetChanged()
        v.findViewById<View>(R.id.accountEntry_chevron)
                .animate()
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        val rv = holder.recyclerViewRef.get()
                        // By the time the animation ends the row has been rebound, so isActivated
                        // now holds the new state; h0 runs only for a row that ended up expanded
                        // while the list still exists.
                        if (rv != null && holder.itemView.isActivated) {
                            rv.h0(position)
                        }
                    }
                })
                .setDuration(500)
                .rotation((if (!itemView.isActivated) -180f else 0f))
                .setInterpolator(LinearInterpolator())
                .start()
    }
}
