/*
 * Models one clickable media row of the side menu, without expand state, and carries it through an
 * Android Parcel. writeToParcel and createFromParcel walk the same fields in the same order:
 * strings, a count-prefixed map, the icon id, the enum name of the icon type, then two flags as
 * ints. The two methods must change together, since each read relies on the position of the
 * previous one.
 */
package sidemenu6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import menuitems.ActionableMenuItem

/**
 * CREATOR is supplied by hand below, so the lint check for a missing one is suppressed.
 */
@SuppressLint("ParcelCreator")
data class MediaMenuItem(
    override val id: String,
    override val parentId: String? = null,
    val sectionId: String? = null,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String> = emptyMap(),
    var iconId: String? = null,
    override var iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE,
    var isScrimmed: Boolean = false,
    override var isPlaying: Boolean = false,
) : IconicSideMenuItem, ActionableMenuItem {
    /** The default menu's form (app.config.SideMenuConfig): tag is the slug, name the title, action the data, icon the icon id. */
    constructor(id: String, parentId: String? = null, tag: String, name: String, action: Map<String, String>, icon: String? = null,
                iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE) : this(id, parentId, null, tag, name, action, icon, iconType)


    override val isClickable: Boolean get() = true
    override val isVisible: Boolean get() = true
    override val type: Int get() = R.layout.side_menu_item_media
    /**
     * Reads and writes isScrimmed, so both names change the same data-class property.
     */
    override var isIconEnabled: Boolean
        get() = isScrimmed
        set(value) { isScrimmed = value }
    /**
     * Reads and writes iconId, the property the parcel stores.
     */
    override var iconName: String?
        get() = iconId
        set(value) { iconId = value }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(parentId)
        out.writeString(sectionId)
        out.writeString(slug)
        out.writeString(title)
        out.writeInt(data.size)
        // Each entry is a key string followed by its value string, after the count above.
        data.forEach { (k, v) -> out.writeString(k); out.writeString(v) }
        out.writeString(iconId)
        out.writeString(iconType.name)
        out.writeInt(if (isScrimmed) 1 else 0)
        // Only two flags follow the enum name here, unlike the group item, which also writes
        // isExpanded.
        out.writeInt(if (isPlaying) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaMenuItem> = object : Parcelable.Creator<MediaMenuItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): MediaMenuItem {
                // The !! reads fail with an exception when the parcel has null for id, slug, title
                // or the icon type name.
                val id = source.readString()!!
                val parentId = source.readString()
                val sectionId = source.readString()
                val slug = source.readString()!!
                val title = source.readString()!!
                val dataSize = source.readInt()
                val data = LinkedHashMap<String?, String?>(dataSize)
                // The key is read before the value, matching the write order.
                repeat(dataSize) { source.readString().let { k -> source.readString().let { v -> data[k] = v } } }
                val iconId = source.readString()
                val iconType = IconicSideMenuItem.IconType.valueOf(source.readString()!!)
                val isScrimmed = source.readInt() != 0
                val isPlaying = source.readInt() != 0
                return MediaMenuItem(id, parentId, sectionId, slug, title, data as Map<String, String>, iconId, iconType, isScrimmed, isPlaying)
            }
            override fun newArray(size: Int): Array<MediaMenuItem?> = arrayOfNulls(size)
        }
    }
}
