/*
 * Models a side-menu entry with a slug, title, data map, optional icon and optional badge text,
 * and writes itself to a Parcel field by field. writeToParcel() and BadgeMenuItemCreator must keep
 * the same field order and types, or every later field reads wrong. The icon-name and icon-enabled
 * properties of the interface map onto iconId and isScrimmed.
 */
package sidemenu6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import sidemenu.BadgeItem
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem.IconType
import com.tormebex.sports.android.R
import app.sidemenu3.hasTitle
import app.sidemenu3.isIconOnlyItem

@SuppressLint("ParcelCreator")
data class BadgeMenuItem(
    override val id: String,
    override val parentId: String? = null,
    val sectionId: String? = null,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String> = emptyMap(),
    var iconId: String? = null,
    override var iconType: IconType = IconType.NONE,
    var isScrimmed: Boolean = false,
    override var badge: String? = null,
) : IconicSideMenuItem, BadgeItem {
    /** The default menu's form (app.config.SideMenuConfig): tag is the slug, name the title, action the data, icon the icon id. */
    constructor(id: String, parentId: String? = null, tag: String, name: String, action: Map<String, String>) :
        this(id, parentId, null, tag, name, action)


    /**
     * An entry shows if it has a title, is icon-only or has non-empty badge text; for example, an
     * empty title with no icon and badge "3" is still visible.
     */
    override val isVisible: Boolean get() =
        hasTitle() || isIconOnlyItem() || badge.isNullOrEmpty().not()

    override val isClickable: Boolean get() = true

    override val type: Int get() = R.layout.side_menu_item_badge

    override var iconName: String?
        get() = iconId
        set(value) {
            iconId = value
        }

    /**
     * isIconEnabled and isScrimmed are the same flag, so setting either changes both.
     */
    override var isIconEnabled: Boolean
        get() = isScrimmed
        set(value) {
            isScrimmed = value
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(parentId)
        out.writeString(sectionId)
        out.writeString(slug)
        out.writeString(title)
        // The entry count goes first so the reader knows how many key and value pairs follow.
        out.writeInt(data.size)
        for ((key, value) in data) {
            out.writeString(key)
            out.writeString(value)
        }
        out.writeString(iconId)
        // The icon type is written by enum name; on reading, valueOf() throws
        // IllegalArgumentException for any name that no longer matches a constant.
        out.writeString(iconType.name)
        // The boolean is written as 1 or 0; the reader treats any nonzero value as true.
        out.writeInt(if (isScrimmed) 1 else 0)
        out.writeString(badge)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BadgeMenuItem> = BadgeMenuItemCreator()
    }

    class BadgeMenuItemCreator : Parcelable.Creator<BadgeMenuItem> {
        override fun createFromParcel(parcel: Parcel): BadgeMenuItem {
            // The !! reads throw NullPointerException if id, slug, title or icon type come back
            // null.
            return BadgeMenuItem(
                id = parcel.readString()!!,
                parentId = parcel.readString(),
                sectionId = parcel.readString(),
                slug = parcel.readString()!!,
                title = parcel.readString()!!,
                data = parcel.readInt().let { size ->
                    @Suppress("UNCHECKED_CAST")
                    LinkedHashMap<String?, String?>(size).apply {
                        // Kotlin evaluates the arguments left to right, so each key is read before
                        // its value, and LinkedHashMap keeps the order in which they were written.
                        repeat(size) { put(parcel.readString(), parcel.readString()) }
                    } as Map<String, String>
                },
                iconId = parcel.readString(),
                iconType = IconType.valueOf(parcel.readString()!!),
                isScrimmed = parcel.readInt() != 0,
                badge = parcel.readString(),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BadgeMenuItem>(size)
    }
}
