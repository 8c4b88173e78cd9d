/*
 * Models a non-clickable section header of the side menu and carries it through an Android Parcel.
 * Its parcel holds the five strings, the count-prefixed data map and one int for isExpanded, and
 * createFromParcel must read them in exactly the order writeToParcel writes them.
 */
package sidemenu6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.tormebex.sports.android.R
import menu.SideMenuItem
import app.sidemenu3.hasTitle

/**
 * CREATOR is defined manually in the companion object, hence the suppressed lint check.
 */
@SuppressLint("ParcelCreator")
internal data class SectionMenuItem(
    override val id: String,
    override val parentId: String? = null,
    val sectionId: String? = null,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String> = emptyMap(),
    var isExpanded: Boolean = false,
) : SideMenuItem {
    /** The default menu's form (app.config.SideMenuConfig): tag is the slug, name the title, action the data, icon the icon id. */
    constructor(id: String, parentId: String? = null, title: String, action: Map<String, String>) : this(id, parentId, null, "", title, action)


    override val isClickable: Boolean get() = false
    /**
     * Visibility is left to the hasTitle() extension rather than fixed like clickability.
     */
    override val isVisible: Boolean get() = hasTitle()
    override val type: Int get() = R.layout.side_menu_item_section
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(parentId)
        out.writeString(sectionId)
        out.writeString(slug)
        out.writeString(title)
        out.writeInt(data.size)
        // The map is written as count, then key and value pairs.
        data.forEach { (k, v) -> out.writeString(k); out.writeString(v) }
        out.writeInt(if (isExpanded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionMenuItem> = object : Parcelable.Creator<SectionMenuItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): SectionMenuItem {
                val id = source.readString()!!
                val parentId = source.readString()
                val sectionId = source.readString()
                // An empty slug is non-null, so it passes this !! and survives the round trip.
                val slug = source.readString()!!
                val title = source.readString()!!
                val dataSize = source.readInt()
                val data = LinkedHashMap<String?, String?>(dataSize)
                repeat(dataSize) { source.readString().let { k -> source.readString().let { v -> data[k] = v } } }
                // Written as 1 or 0; any non-zero int reads as expanded.
                val isExpanded = source.readInt() != 0
                return SectionMenuItem(id, parentId, sectionId, slug, title, data as Map<String, String>, isExpanded)
            }
            override fun newArray(size: Int): Array<SectionMenuItem?> = arrayOfNulls(size)
        }
    }
}
