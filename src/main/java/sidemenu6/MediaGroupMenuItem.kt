/*
 * Models one expandable media-group row of the side menu and carries it through an Android Parcel.
 * writeToParcel and the CREATOR's createFromParcel handle the same fields in the same order: five
 * strings, a count-prefixed map, the icon id, the icon type's enum name, then three flags as ints.
 * Adding, dropping or reordering a field means changing both methods together, or every later read
 * falls out of step.
 */
package sidemenu6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R
import menuitems.ActionableMenuItem
import menuitems.ExpandableItem

@SuppressLint("ParcelCreator")
internal data class MediaGroupMenuItem(
    override val id: String,
    override val parentId: String? = null,
    val sectionId: String? = null,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String> = emptyMap(),
    var iconId: String? = null,
    override var iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE,
    var isScrimmed: Boolean = false,
    override var isExpanded: Boolean = false,
    override var isPlaying: Boolean = false,
) : IconicSideMenuItem, ExpandableItem, ActionableMenuItem {
    /** The default menu's form (app.config.SideMenuConfig): tag is the slug, name the title, action the data, icon the icon id. */
    constructor(id: String, parentId: String? = null, tag: String, name: String, action: Map<String, String>, icon: String? = null,
                iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE) : this(id, parentId, null, tag, name, action, icon, iconType)


    override val isClickable: Boolean get() = true
    override val isVisible: Boolean get() = true
    override val type: Int get() = R.layout.side_menu_item_media_group
    /**
     * Alias for isScrimmed: both names share one constructor property, so a write through either
     * also changes equals, hashCode and copy.
     */
    override var isIconEnabled: Boolean
        get() = isScrimmed
        set(value) { isScrimmed = value }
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
        // The map goes out as its entry count, then key and value pairs; for mapOf("a" to "1")
        // that is 1, "a", "1".
        out.writeInt(data.size)
        data.forEach { (k, v) -> out.writeString(k); out.writeString(v) }
        out.writeString(iconId)
        // Stored by name, so renaming a constant makes parcels written before the rename fail in
        // valueOf.
        out.writeString(iconType.name)
        out.writeInt(if (isScrimmed) 1 else 0)
        out.writeInt(if (isExpanded) 1 else 0)
        out.writeInt(if (isPlaying) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaGroupMenuItem> = object : Parcelable.Creator<MediaGroupMenuItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): MediaGroupMenuItem {
                // This !! and those on slug, title and the icon type name throw if the parcel
                // holds null at that spot.
                val id = source.readString()!!
                val parentId = source.readString()
                val sectionId = source.readString()
                val slug = source.readString()!!
                val title = source.readString()!!
                val dataSize = source.readInt()
                // LinkedHashMap rebuilds the entries in written order, presized from the count.
                val data = LinkedHashMap<String?, String?>(dataSize)
                repeat(dataSize) { source.readString().let { k -> source.readString().let { v -> data[k] = v } } }
                val iconId = source.readString()
                val iconType = IconicSideMenuItem.IconType.valueOf(source.readString()!!)
                // Flags were written as 1 or 0; any non-zero int reads back as true.
                val isScrimmed = source.readInt() != 0
                val isExpanded = source.readInt() != 0
                val isPlaying = source.readInt() != 0
                return MediaGroupMenuItem(id, parentId, sectionId, slug, title, data as Map<String, String>, iconId, iconType, isScrimmed, isExpanded, isPlaying)
            }
            override fun newArray(size: Int): Array<MediaGroupMenuItem?> = arrayOfNulls(size)
        }
    }
}
