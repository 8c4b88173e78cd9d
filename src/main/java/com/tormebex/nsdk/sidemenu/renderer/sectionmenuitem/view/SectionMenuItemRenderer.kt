/*
 * Binds side-menu section rows in a RecyclerView. Each bind swaps in the row's view binding and
 * passes the item to a lazily created presenter. The presenter calls back into the inner view
 * handler to set the title, change the background alpha and slide the title. The handler reads the
 * shared viewBinding, so bind must run before any callback.
 */
package com.tormebex.nsdk.sidemenu.renderer.sectionmenuitem.view

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.listener.EventListener
import app.listener.ItemAdapter
import com.tormebex.sports.android.R
import databinding.SideMenuItemSectionBinding
import itemview.SectionMenuItemView
import menu.SideMenuItem
import sidemenu.presenter2.SectionMenuItemPresenter

class SectionMenuItemRenderer(context: Context) : ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>(context, R.layout.side_menu_item_section) {

    /**
     * Reassigned on every bind, so handler callbacks always write to the row bound most recently.
     */
    lateinit var viewBinding: SideMenuItemSectionBinding

    /**
     * Built on the first bind and then shared by every row this renderer binds.
     */
    val binder: Lazy<EventListener> = lazy {
        SectionMenuItemPresenter(MenuItemViewHandler())
    }

    /**
     * Title offset in pixels used by slideTitleOut, read once when the renderer is built.
     */
    val sectionSpaceSize: Float = context.resources.getDimension(R.dimen.side_menu_item_section_space_size)

    override fun bind(holder: RecyclerView.ViewHolder, item: SideMenuItem) {
        viewBinding = SideMenuItemSectionBinding.bind(holder.itemView)
        binder.value.onEvent(item)
    }

    inner class MenuItemViewHandler : SectionMenuItemView {
        override fun setTitle(title: String) {
            viewBinding.sideMenuItemTitle.text = title
        }

        override fun hideBackground() {
            // Alpha 0 hides the drawable without removing it; a title without a background is left
            // untouched.
            viewBinding.sideMenuItemTitle.background?.alpha = 0
        }

        override fun showBackground() {
            viewBinding.sideMenuItemTitle.background?.alpha = 255
        }

        // Animates only once the row has been laid out; otherwise the offset is applied directly.
        override fun slideTitleIn() {
            if (viewBinding.root.isLaidOut) {
                viewBinding.sideMenuItemTitle.animate().translationX(0F).start()
            } else {
                viewBinding.sideMenuItemTitle.translationX = 0F
            }
        }

        /**
         * Works like slideTitleIn but moves the title right by sectionSpaceSize.
         */
        override fun slideTitleOut() {
            if (viewBinding.root.isLaidOut) {
                viewBinding.sideMenuItemTitle.animate().translationX(sectionSpaceSize).start()
            } else {
                viewBinding.sideMenuItemTitle.translationX = sectionSpaceSize
            }
        }
    }
}
