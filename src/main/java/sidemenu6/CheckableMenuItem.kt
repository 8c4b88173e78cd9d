/*
 * Describes one side-menu entry drawn with the checkable layout and lets it travel through an
 * Android Parcel. It holds ids, slug, title, a string map, icon settings, a scrim flag and a check
 * state. writeToParcel writes the fields in a fixed order, and the nested creator reads them back
 * in that same order, so the writer and reader must change together. iconName and isIconEnabled
 * read and write iconId and isScrimmed, and the companion's CREATOR field is where Android finds
 * the creator.
 */
package sidemenu6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R

import menuitems.CheckableItem

import java.util.LinkedHashMap

/**
 * Side menu item rendered with a checkbox.
 */
@SuppressLint("ParcelCreator")
internal data class CheckableMenuItem(
    override val id: String,
    override val parentId: String?,
    val sectionId: String?,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String>,
    var iconId: String?,
    override var iconType: IconicSideMenuItem.IconType,
    var isScrimmed: Boolean = false,
    override var isChecked: Boolean = false,
) : IconicSideMenuItem, CheckableItem {

    /**
     * The type value is the checkable layout's resource id, so every instance reports the same
     * value.
     */
    override val type: Int
        get() = R.layout.side_menu_item_checkable

    override val isVisible: Boolean = true

    override val isClickable: Boolean get() = true

    override var iconName: String?
        get() = iconId
        set(value) {
            iconId = value
        }

    /**
     * Maps straight onto isScrimmed with no inversion, so setting it to true stores true.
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
            // The count comes first so the reader knows how many key/value pairs follow; each pair
            // is then written key first, then value, in map iteration order.
            writeInt(data.size)
            data.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
            writeString(iconId)
            // The enum is stored by its constant name; on reading, valueOf throws if the name
            // matches no IconType constant.
            writeString(iconType.name)
            // Booleans travel as 1 or 0, and the reader takes any nonzero int as true.
            writeInt(if (isScrimmed) 1 else 0)
            writeInt(if (isChecked) 1 else 0)
        }
    }

    internal class CheckableMenuItemCreator : Parcelable.Creator<CheckableMenuItem> {

        override fun createFromParcel(parcel: Parcel): CheckableMenuItem {
            return parcel.run {
                // The reads mirror writeToParcel in order; id, slug and title are asserted
                // non-null, so a null in those slots throws NullPointerException.
                val id = readString()!!
                val parentId = readString()
                val sectionId = readString()
                val slug = readString()!!
                val title = readString()!!
                val size = readInt()
                // A LinkedHashMap keeps the written order; for a size of 2, the reads go key,
                // value, key, value.
                val data = LinkedHashMap<String, String>(size).apply {
                    repeat(size) { put(parcel.readString()!!, parcel.readString()!!) }
                }
                val iconId = readString()
                val iconType = IconicSideMenuItem.IconType.valueOf(readString()!!)
                val isScrimmed = readInt() != 0
                val isChecked = readInt() != 0
                CheckableMenuItem(
                    id = id,
                    parentId = parentId,
                    sectionId = sectionId,
                    slug = slug,
                    title = title,
                    data = data,
                    iconId = iconId,
                    iconType = iconType,
                    isScrimmed = isScrimmed,
                    isChecked = isChecked,
                )
            }
        }

        /**
         * Platform array factory; every slot starts null.
         */
        override fun newArray(size: Int): Array<CheckableMenuItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckableMenuItem> = CheckableMenuItemCreator()
    }
}
