/*
 * Describes an expandable side-menu group drawn with the group layout and lets it travel through
 * an Android Parcel. Its parcel layout matches the default item's, followed by one int for
 * isExpanded. The nested creator reads the fields back in exactly that order, so the writer and
 * reader must change together. The secondary constructor takes the tag, name, action and icon
 * form, with sectionId null and both flags false, and iconName and isIconEnabled are plain views
 * onto iconId and isScrimmed.
 */
package sidemenu6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R

import menuitems.ExpandableItem

import java.util.LinkedHashMap

/**
 * Side menu item rendered with the group layout; it can be expanded.
 */
@SuppressLint("ParcelCreator")
internal data class GroupMenuItem(
    override val id: String,
    override val parentId: String? = null,
    val sectionId: String? = null,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String> = mapOf(),
    var iconId: String? = null,
    override var iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE,
    var isScrimmed: Boolean = false,
    override var isExpanded: Boolean = false,
) : IconicSideMenuItem, ExpandableItem {
    /** The default menu's form (app.config.SideMenuConfig): tag is the slug, name the title, action the data, icon the icon id. */
    constructor(id: String, parentId: String? = null, tag: String, name: String, action: Map<String, String>, icon: String? = null,
                iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE) : this(id, parentId, null, tag, name, action, icon, iconType)


    /**
     * The type value is the group layout's resource id, which is the same for every instance.
     */
    override val type: Int
        get() = R.layout.side_menu_item_group

    /**
     * Fixed at true when the object is built; unlike the default item, it does not depend on the
     * title or the icon.
     */
    override val isVisible: Boolean = true

    override val isClickable: Boolean get() = true

    /**
     * Alias over iconId; a value set here is what writeToParcel stores.
     */
    override var iconName: String?
        get() = iconId
        set(value) {
            iconId = value
        }

    /**
     * Reads and writes isScrimmed unchanged.
     */
    override var isIconEnabled: Boolean
        get() = isScrimmed
        set(value) {
            isScrimmed = value
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(id)
            writeString(parentId)
            writeString(sectionId)
            writeString(slug)
            writeString(title)
            // The entry count comes first, then each key followed by its value; with entries a→x
            // and b→y, the stream holds 2, a, x, b, y.
            writeInt(data.size)
            data.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
            writeString(iconId)
            // The enum is stored by name, so the reader depends on IconType still containing that
            // constant.
            writeString(iconType.name)
            writeInt(if (isScrimmed) 1 else 0)
            // The expansion state goes after the scrim flag, so it is the last int the creator
            // reads.
            writeInt(if (isExpanded) 1 else 0)
        }
    }

    internal class GroupMenuItemCreator : Parcelable.Creator<GroupMenuItem> {

        override fun createFromParcel(parcel: Parcel): GroupMenuItem {
            return parcel.run {
                // The order of reads must match writeToParcel; id, slug and title are asserted
                // non-null and throw NullPointerException on null.
                val id = readString()!!
                val parentId = readString()
                val sectionId = readString()
                val slug = readString()!!
                val title = readString()!!
                val size = readInt()
                // Preallocates for the count that was read and keeps the entries in written order.
                val data = LinkedHashMap<String, String>(size).apply {
                    repeat(size) { put(parcel.readString()!!, parcel.readString()!!) }
                }
                val iconId = readString()
                val iconType = IconicSideMenuItem.IconType.valueOf(readString()!!)
                val isScrimmed = readInt() != 0
                // Any nonzero int counts as expanded; the writer only emits 1 or 0.
                val expanded = readInt() != 0
                GroupMenuItem(
                    id = id,
                    parentId = parentId,
                    sectionId = sectionId,
                    slug = slug,
                    title = title,
                    data = data,
                    iconId = iconId,
                    iconType = iconType,
                    isScrimmed = isScrimmed,
                    isExpanded = expanded,
                )
            }
        }

        /**
         * Creates a typed array with every slot null.
         */
        override fun newArray(size: Int): Array<GroupMenuItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupMenuItem> = GroupMenuItemCreator()
    }
}
