/*
 * Builds a side menu with a root list, a submenu list, a title bar with a back button, a footer
 * and a scrollbar container. Public setters and methods do not change the layout themselves. Each
 * passes the current items, groupingItemId and whether the submenu has been laid out to a lazily
 * created presenter. That presenter is built with a PresenterViewImpl, whose methods set list
 * contents, titles and visibility, and slide the submenu and scrollbar container with
 * translationX. Items, groupingItemId, default title and footer text are written to and read back
 * from a SideMenuSavedState parcel across instance-state saves.
 */
package com.tormebex.nsdk.sidemenu.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.tormebex.nsdk.logger.logger.Logger
import com.tormebex.nsdk.logger.tag.TAG.UI
import com.tormebex.nsdk.sidemenu.adapter.DrawableIconProvider
import com.tormebex.nsdk.sidemenu.adapter.IconProvider
import com.tormebex.nsdk.sidemenu.adapter.SideMenuAdapter
import com.tormebex.nsdk.sidemenu.renderer.badgemenuitem.view.BadgeMenuItemRenderer
import com.tormebex.nsdk.sidemenu.renderer.checkablemenuitem.view.CheckableMenuItemRenderer
import com.tormebex.nsdk.sidemenu.renderer.defaultmenuitem.view.DefaultMenuItemRenderer
import com.tormebex.nsdk.sidemenu.renderer.groupmenuitem.view.GroupMenuItemRenderer
import com.tormebex.nsdk.sidemenu.renderer.mediagroupmenuitem.view.MediaGroupMenuItemRenderer
import com.tormebex.nsdk.sidemenu.renderer.mediamenuitem.view.MediaMenuItemRenderer
import com.tormebex.nsdk.sidemenu.renderer.sectionmenuitem.view.SectionMenuItemRenderer
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R

import drawer.badge.BadgeMenuItemView

import menuitems.ExpandableItem
import menu.SideMenuItem

import menulayout.MenuLayoutHolder

import app.listener.ItemAdapter

import sidemenubinding.SideMenuViewBinding

import app.sidemenu5.SideMenu
import app.sidemenu5.SideMenuActions
import app.sidemenu5.SideMenuUpdater as SideMenuPresenter

import app.sidemenu.presenter.SideMenuPresenter as SideMenuPresenterImpl

import java.util.Arrays

/**
 * Side menu view whose state changes go through a presenter, with PresenterViewImpl holding the
 * view-side operations the presenter is built with.
 */
@Suppress("TooManyFunctions")
class SideMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0, 0), SideMenu {

    /**
     * Assigned once in init from children found by ID, before anything can reach the lazy
     * presenter.
     */
    private val viewBinding: SideMenuViewBinding
    /**
     * Both adapters get the same renderer instances. The root list's contents come from
     * removeItems and the submenu's from selectItems.
     */
    private val menuAdapter = SideMenuAdapter().apply { setHasStableIds(true) }
    private val subMenuAdapter = SideMenuAdapter().apply { setHasStableIds(true) }

    /**
     * Lazy, so PresenterViewImpl, which reads viewBinding, is not created before init has assigned
     * it. The first use is the updateItems call at the end of init.
     */
    private val presenter: SideMenuPresenter by lazy { SideMenuPresenterImpl(PresenterViewImpl()) }
    private val logger: Logger by lazy { Logger.DEFAULT }

    /**
     * Called after the presenter has handled the click, for clicks from either list.
     */
    override var onItemClick: ((SideMenuItem) -> Unit)? = null

    /**
     * Set by selectItems and by state restore. Any non-null value is passed to the presenter as "a
     * group is open" by defaultTitle and collapse.
     */
    @JvmField internal var groupingItemId: String? = null

    /**
     * Never assigned here, so reading it before outside code sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gestureDetector: MenuLayoutHolder

    /**
     * The initial empty string does not run this setter. Only later assignments reach the
     * presenter. The stored value is what disable() writes into the title.
     */
    override var defaultTitle: String = ""
        set(value) {
            field = value
            logger.debug(UI, "Default title changed to: $value")
            presenter.setTitleVisible(value, groupingItemId != null)
        }

    /**
     * Each assignment, including null, is handed to presenter.updateTitle.
     */
    var footerText: String? = null
        set(value) {
            field = value
            logger.debug(UI, "Footer text changed to: $value")
            presenter.updateTitle(value)
        }

    /**
     * PresenterViewImpl.addItems also assigns through this setter, so an items change from that
     * side is passed back to setGroupTitle too.
     */
    override var items: Array<SideMenuItem> = arrayOf()
        set(value) {
            field = value
            logger.debug(UI, "Items changed")
            presenter.setGroupTitle(groupingItemId, value)
        }

    /**
     * Renderers built in init keep the provider current at that time. Later values reach the
     * adapters only through the presenter's setAdapter.
     */
    override var iconProvider: IconProvider = DrawableIconProvider(context)
        set(value) {
            logger.debug(UI, "Icon provider changed to: " + value::class.java.simpleName)
            field = value
            presenter.setAdapter(value)
        }

    /**
     * Inflating with attachToRoot false returns the inflated root itself rather than this view.
     * That root is then added by hand and used for lookups and the LinearLayout cast.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.side_menu, this, false)
        addView(view)

        // Looks up a required child of the inflated layout and fails like generated view bindings do
        fun <T : View> requireChild(id: Int): T =
                ViewBindings.findChildViewById<T>(view, id)
                        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Children not kept in the binding are still looked up, so a layout lacking any of them
        // fails here and names the missing resource.
        requireChild<FrameLayout>(R.id.side_menu_container)
        requireChild<View>(R.id.side_menu_divider)
        val footer = requireChild<TextView>(R.id.side_menu_footer)
        // Throws ClassCastException if the layout's root element is not a LinearLayout.
        val root = view as LinearLayout
        val menu = requireChild<RecyclerView>(R.id.side_menu_menu)
        requireChild<View>(R.id.side_menu_scrollbar)
        val scrollbarContainer = requireChild<FrameLayout>(R.id.side_menu_scrollbar_container)
        val subMenu = requireChild<RecyclerView>(R.id.side_menu_sub_menu)
        val titleBar = requireChild<LinearLayout>(R.id.side_menu_titlebar)
        val titleBarBack = requireChild<ImageView>(R.id.side_menu_titlebar_back)
        val titleBarTitle = requireChild<TextView>(R.id.side_menu_titlebar_title)

        viewBinding = SideMenuViewBinding(
                root,
                footer,
                menu,
                scrollbarContainer,
                subMenu,
                titleBar,
                titleBarBack,
                titleBarTitle
        )

        // Runs SideMenuInitializer later from the view's message queue, not during construction.
        post(SideMenuInitializer(this, context))

        // Clicks on the title bar are routed to presenter.updateItems.
        viewBinding.sideMenuTitlebar.setOnClickListener {
            logger.debug(UI, "Title bar clicked")
            presenter.updateItems(items, viewBinding.sideMenuSubMenu.isLaidOut)
        }
        // setOnClickListener makes the view clickable, so this resets it. The title bar stays
        // inert until open() is called.
        viewBinding.sideMenuTitlebar.isClickable = false

        viewBinding.sideMenuTitlebarBack.setOnClickListener {
            logger.debug(UI, "Back button clicked")
            presenter.setItemsEnabled(items, viewBinding.sideMenuSubMenu.isLaidOut)
        }

        // One listener shared by both adapters: the presenter sees the click first, then
        // onItemClick.
        val itemClickListener: (SideMenuItem) -> Unit = { item ->
            logger.debug(UI, "Menu item clicked: ${item.id}")
            presenter.updateItemInfo(items, item, groupingItemId, viewBinding.sideMenuSubMenu.isLaidOut)
            onItemClick?.invoke(item)
        }

        // SectionMenuItemRenderer is the only renderer built without an icon provider.
        val adapters: Array<ItemAdapter<SideMenuItem, RecyclerView.ViewHolder>> = arrayOf(
                CheckableMenuItemRenderer(context, iconProvider),
                BadgeMenuItemRenderer(context, iconProvider),
                DefaultMenuItemRenderer(context, iconProvider),
                GroupMenuItemRenderer(context, iconProvider),
                MediaGroupMenuItemRenderer(context, iconProvider),
                MediaMenuItemRenderer(context, iconProvider),
                SectionMenuItemRenderer(context)
        )

        // Each renderer object is registered in both adapters, so one instance serves both lists.
        adapters.forEach {
            menuAdapter.registerRenderer(it)
            subMenuAdapter.registerRenderer(it)
        }

        menuAdapter.onItemClickListener = itemClickListener
        subMenuAdapter.onItemClickListener = itemClickListener

        // Only the root list gets the gesture touch listener. The submenu does not.
        with(viewBinding.sideMenuMenu) {
            layoutManager = LinearLayoutManager(context)
            adapter = menuAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            setOnTouchListener(GestureTouchListener(this@SideMenuView))
        }
        with(viewBinding.sideMenuSubMenu) {
            layoutManager = LinearLayoutManager(context)
            adapter = subMenuAdapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
        // Starts at the root menu: the submenu and the scrollbar wait off to the side once laid out.
        presenter.updateItems(items, false)
    }

    /**
     * Passes only whether a group is open, not which one.
     */
    fun collapse() {
        logger.debug(UI, "Collapse requested")
        presenter.setExpanded(items, groupingItemId != null, viewBinding.sideMenuSubMenu.isLaidOut)
    }

    fun expand(item: ExpandableItem) {
        logger.debug(UI, "Expand requested for item: ${item.id}")
        presenter.addItemWithIcon(items, item, groupingItemId, viewBinding.sideMenuSubMenu.isLaidOut)
    }

    /**
     * Registration goes through the presenter together with the current icon provider. showAccount
     * and bindAccount are where renderers reach the menu and submenu adapters.
     */
    fun registerRenderer(renderer: BadgeMenuItemView) {
        logger.debug(UI, "Renderer registered for type: " + renderer.viewType)
        presenter.bindView(renderer, iconProvider)
    }

    /**
     * Like the other item setters below, this passes the whole current items array together with
     * the changed item.
     */
    fun setItemBadge(item: SideMenuItem, value: String?) {
        logger.debug(UI, "Item of id '${item.id}' changed its badge to: $value")
        presenter.addItemWithTitle(items, item, value)
    }

    fun setItemChildren(item: SideMenuItem, children: Array<SideMenuItem>) {
        logger.debug(UI, "Item of id '${item.id}' changed its children")
        presenter.replaceItems(items, item, children)
    }

    fun setItemIcon(item: SideMenuItem, iconId: String?, iconType: IconicSideMenuItem.IconType) {
        logger.debug(UI, "Item of id '${item.id}' changed its icon id to: $iconId ($iconType)")
        presenter.setIconType(items, item, iconId, iconType)
    }

    fun setItemPlaying(item: SideMenuItem, playing: Boolean) {
        logger.debug(UI, "Item of id '${item.id}' changed its playing state to: $playing")
        presenter.checkItem(items, item, playing)
    }

    override fun setItemChecked(item: SideMenuItem) {
        logger.debug(UI, "Item of id '${item.id}' changed its state to checked")
        presenter.addItemAfter(item, items)
    }

    /**
     * Foreign state goes straight to super. Order matters: items is assigned while groupingItemId
     * still holds its old value, so setGroupTitle gets the old ID. defaultTitle is assigned after
     * groupingItemId, so its setter sees the restored ID. updateGroup runs last, with everything
     * restored.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SideMenuSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        items = state.items
        groupingItemId = state.groupingItemId
        defaultTitle = state.defaultTitle
        footerText = state.footerText

        presenter.updateGroup(items, groupingItemId, viewBinding.sideMenuSubMenu.isLaidOut)

        logger.debug(UI, "SideMenuView state restored")
    }

    /**
     * Stores the four values that restore reads back. The superState from FrameLayout is kept
     * inside.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = SideMenuSavedState(superState)
        savedState.items = items
        savedState.groupingItemId = groupingItemId
        savedState.defaultTitle = defaultTitle
        savedState.footerText = footerText

        logger.debug(UI, "SideMenuView state saved")

        return savedState
    }

    // Consumes every touch so it does not pass through the menu
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        return true
    }

    @VisibleForTesting
    internal companion object {

        /**
         * Used as the resting translationX of sliding panels and as the describeContents value.
         */
        internal const val DEFAULT_VALUE = 0

        // SideMenuGestureListener (Java) reaches the view's logger and presenter through these.
        @JvmStatic fun loggerOf(view: SideMenuView): Logger = view.logger

        @JvmStatic fun presenterOf(view: SideMenuView): SideMenuPresenter = view.presenter
    }

    /**
     * Each method makes one view change and logs it. A translationX of 0 puts a panel in place. A
     * translationX equal to the panel's own width moves it right by that width, for example 320
     * for a 320-pixel-wide submenu.
     */
    @VisibleForTesting
    inner class PresenterViewImpl: SideMenuActions {

        /**
         * Rebinds every row of the root list, not only changed ones.
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun clearSelection() {
            menuAdapter.notifyDataSetChanged()
            logger.info(UI, "Menu items redrawn")
        }

        /**
         * Animates the submenu back to its resting position.
         */
        override fun collapseAll() {
            viewBinding.sideMenuSubMenu.animate()
                    .translationX(DEFAULT_VALUE.toFloat())
                    .start()
            logger.info(UI, "Expanded menu shown with animation")
        }

        override fun animateIn() {
            viewBinding.sideMenuTitlebarBack.visibility = GONE
            logger.info(UI, "Title back button hidden")
        }

        override fun animateOut() {
            viewBinding.sideMenuScrollbarContainer.animate()
                    .translationX(DEFAULT_VALUE.toFloat())
                    .start()
            logger.info(UI, "Scrollbar container shown with animation")
        }

        override fun setTitle(title: String?) {
            viewBinding.sideMenuFooter.text = title
            logger.info(UI, "Footer text set to: $title")
        }

        /**
         * Waits for the next global layout so the submenu's width is measured; before layout the
         * width would be 0 and leave it in place. The listener removes itself first, so it runs
         * once.
         */
        override fun dismiss() {
            val menu = viewBinding.sideMenuSubMenu
            menu.viewTreeObserver.addOnGlobalLayoutListener(object: OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    menu.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    menu.translationX = menu.width.toFloat()
                }
            })
            logger.info(UI, "Expanded menu hidden")
        }

        /**
         * Same one-shot wait as dismiss, but moves the submenu to its resting position without
         * animation.
         */
        override fun expandAll() {
            val menu = viewBinding.sideMenuSubMenu
            menu.viewTreeObserver.addOnGlobalLayoutListener(object: OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    menu.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    menu.translationX = DEFAULT_VALUE.toFloat()
                }
            })
            logger.info(UI, "Expanded menu shown")
        }

        override fun navigateTo(text: String) {
            viewBinding.sideMenuTitlebarTitle.text = text
            logger.info(UI, "Title set to: $text")
        }

        /**
         * Together with close(), this decides whether title bar clicks reach
         * presenter.updateItems.
         */
        override fun open() {
            viewBinding.sideMenuTitlebar.isClickable = true
            logger.info(UI, "Title bar set as clickable")
        }

        override fun close() {
            viewBinding.sideMenuTitlebar.isClickable = false
            logger.info(UI, "Title bar set as non clickable")
        }

        override fun reset() {
            viewBinding.sideMenuFooter.visibility = GONE
            logger.info(UI, "Footer hidden")
        }

        /**
         * Goes through the items setter, so the presenter's setGroupTitle runs as well.
         */
        override fun addItems(updatedItems: Array<SideMenuItem>) {
            this@SideMenuView.items = updatedItems
            logger.info(UI, "Items updated")
        }

        /**
         * Replaces the contents of the root list, not the submenu.
         */
        override fun removeItems(items: Array<SideMenuItem>) {
            menuAdapter.setItems(items)
            logger.info(UI, "Menu items set")
        }

        override fun disable() {
            viewBinding.sideMenuTitlebarTitle.text = defaultTitle
            logger.info(UI, "Title set as default title")
        }

        /**
         * Reads the width at call time, unlike dismiss, which waits for layout first.
         */
        override fun enable() {
            val menu = viewBinding.sideMenuSubMenu
            menu.animate()
                    .translationX(menu.width.toFloat())
                    .start()
            logger.info(UI, "Expanded menu hidden with animation")
        }

        /**
         * Animates the scrollbar container right by its own current width.
         */
        override fun notifyChanged() {
            val scrollbarContainer = viewBinding.sideMenuScrollbarContainer
            scrollbarContainer.animate()
                    .translationX(scrollbarContainer.width.toFloat())
                    .start()
            logger.info(UI, "Scrollbar container hidden with animation")
        }

        /**
         * Rebinds every row of the submenu.
         */
        @SuppressLint("NotifyDataSetChanged")
        override fun hide() {
            subMenuAdapter.notifyDataSetChanged()
            logger.info(UI, "Expanded menu items redrawn")
        }

        override fun scrollToTop() {
            viewBinding.sideMenuTitlebarBack.visibility = VISIBLE
            logger.info(UI, "Title back button shown")
        }

        /**
         * groupingItemId is stored before the submenu gets its items, so the log and later calls
         * see the new ID.
         */
        override fun selectItems(groupingItemId: String?, items: Array<SideMenuItem>) {
            this@SideMenuView.groupingItemId = groupingItemId
            subMenuAdapter.setItems(items)
            logger.info(UI, "Submenu items set with groupingItemId = " + this@SideMenuView.groupingItemId)
        }

        override fun show() {
            viewBinding.sideMenuFooter.visibility = VISIBLE
            logger.info(UI, "Footer shown")
        }

        /**
         * One-shot layout wait, as in expandAll, applied to the scrollbar container.
         */
        override fun unlock() {
            val scrollbarContainer = viewBinding.sideMenuScrollbarContainer
            scrollbarContainer.viewTreeObserver.addOnGlobalLayoutListener(object: OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollbarContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollbarContainer.translationX = DEFAULT_VALUE.toFloat()
                }
            })
            logger.info(UI, "Scrollbar container shown")
        }

        /**
         * One-shot layout wait, as in dismiss: the container is shifted right by its measured
         * width.
         */
        override fun lock() {
            val scrollbarContainer = viewBinding.sideMenuScrollbarContainer
            scrollbarContainer.viewTreeObserver.addOnGlobalLayoutListener(object: OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    scrollbarContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollbarContainer.translationX = scrollbarContainer.width.toFloat()
                }
            })
            logger.info(UI, "Scrollbar container hidden")
        }

        /**
         * Despite the parameter's role, this sets the root list's provider. detachAdapter sets the
         * submenu's.
         */
        override fun attachAdapter(iconProvider: IconProvider) {
            this@SideMenuView.menuAdapter.setIconProvider(iconProvider)
            logger.info(UI, "Icon provider of class " + iconProvider::class.java.simpleName + " set in menu")
        }

        override fun detachAdapter(iconProvider: IconProvider) {
            this@SideMenuView.subMenuAdapter.setIconProvider(iconProvider)
            logger.info(UI, "Icon provider of class " + iconProvider::class.java.simpleName + " set in submenu")
        }

        /**
         * Registers in the submenu adapter only. showAccount registers in the root adapter only.
         */
        override fun bindAccount(renderer: BadgeMenuItemView) {
            subMenuAdapter.registerRenderer(renderer)
            logger.info(UI, "Renderer registered in submenu for type: " + renderer.viewType)
        }

        override fun showAccount(renderer: BadgeMenuItemView) {
            menuAdapter.registerRenderer(renderer)
            logger.info(UI, "Renderer registered in menu for type: " + renderer.viewType)
        }
    }

    /**
     * Parcel fields are written and read in the same fixed order: items, groupingItemId,
     * defaultTitle, footerText.
     */
    @VisibleForTesting
    internal class SideMenuSavedState: BaseSavedState {

        var items: Array<SideMenuItem> = arrayOf()
        var groupingItemId: String? = null
        var defaultTitle: String = ""
        var footerText: String? = null

        override fun describeContents() = DEFAULT_VALUE

        /**
         * The superclass data comes first, so the parcel constructor's super(source) consumes it
         * before the fields are read.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.run {
                writeParcelableArray(items, flags)
                writeString(groupingItemId)
                writeString(defaultTitle)
                writeString(footerText)
            }
        }

        /**
         * A null array becomes empty and a null default title becomes "". Arrays.copyOf turns the
         * Parcelable array into a SideMenuItem array and throws ArrayStoreException if any element
         * is not a SideMenuItem.
         */
        constructor(source: Parcel): super(source) {
            val parcelables = source.readParcelableArray(SideMenuItem::class.java.classLoader) ?: arrayOf()
            items = Arrays.copyOf(parcelables, parcelables.size, Array<SideMenuItem>::class.java)
            groupingItemId = source.readString()
            defaultTitle = source.readString() ?: ""
            footerText = source.readString()
        }

        /**
         * Used when saving, where the fields are filled in afterwards.
         */
        constructor(superState: Parcelable?): super(superState)

        /**
         * Android looks for a static CREATOR field on Parcelable classes. Naming the companion
         * CREATOR supplies it.
         */
        companion object CREATOR: Parcelable.Creator<SideMenuSavedState> {

            override fun createFromParcel(source: Parcel): SideMenuSavedState {
                return SideMenuSavedState(source)
            }

            // Returns an array of the requested size filled with nulls.
            override fun newArray(size: Int): Array<out SideMenuSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
