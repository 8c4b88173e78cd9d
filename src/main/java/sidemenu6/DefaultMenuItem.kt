/*
 * Describes a side-menu entry drawn with the default layout and lets it travel through an Android
 * Parcel, using the same field order as the checkable item but with no check flag. The secondary
 * constructor takes the tag, name, action and icon form and passes those values on as slug, title,
 * data and iconId, with sectionId null and isScrimmed false. Visibility is computed on each read
 * from hasTitle and isIconOnlyItem, and iconName and isIconEnabled read and write iconId and
 * isScrimmed.
 */
package sidemenu6

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem
import com.tormebex.sports.android.R

import app.sidemenu3.hasTitle
import app.sidemenu3.isIconOnlyItem

import java.util.LinkedHashMap

/**
 * Side menu item rendered with the default layout.
 */
@SuppressLint("ParcelCreator")
data class DefaultMenuItem(
    override val id: String,
    override val parentId: String? = null,
    val sectionId: String? = null,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String> = mapOf(),
    var iconId: String? = null,
    override var iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE,
    var isScrimmed: Boolean = false,
) : IconicSideMenuItem {
    /** The default menu's form (app.config.SideMenuConfig): tag is the slug, name the title, action the data, icon the icon id. */
    constructor(id: String, parentId: String? = null, tag: String, name: String, action: Map<String, String>, icon: String? = null,
                iconType: IconicSideMenuItem.IconType = IconicSideMenuItem.IconType.NONE) : this(id, parentId, null, tag, name, action, icon, iconType)


    /**
     * The type value is the default layout's resource id, which is the same for every instance.
     */
    override val type: Int
        get() = R.layout.side_menu_item_default

    /**
     * Evaluated on every read; the item is visible when either hasTitle or isIconOnlyItem returns
     * true, and hidden only when both return false.
     */
    override val isVisible: Boolean
        get() = hasTitle() || isIconOnlyItem()

    override val isClickable: Boolean get() = true

    /**
     * Alias over iconId, so the parcel carries whatever was last set here.
     */
    override var iconName: String?
        get() = iconId
        set(value) {
            iconId = value
        }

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
            // Writes a size prefix, then a key and a value for each entry; an empty map writes
            // just 0, and the reader then loops zero times.
            writeInt(data.size)
            data.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
            writeString(iconId)
            writeString(iconType.name)
            // Last slot: one int for isScrimmed. Unlike the checkable item, nothing follows it.
            writeInt(if (isScrimmed) 1 else 0)
        }
    }

    internal class DefaultMenuItemCreator : Parcelable.Creator<DefaultMenuItem> {

        override fun createFromParcel(parcel: Parcel): DefaultMenuItem {
            return parcel.run {
                // The reads mirror writeToParcel in order; id, slug and title use !!, so a null in
                // any of them throws NullPointerException.
                val id = readString()!!
                val parentId = readString()
                val sectionId = readString()
                val slug = readString()!!
                val title = readString()!!
                val size = readInt()
                val data = LinkedHashMap<String, String>(size).apply {
                    repeat(size) { put(parcel.readString()!!, parcel.readString()!!) }
                }
                val iconId = readString()
                // valueOf throws IllegalArgumentException when the stored name matches no IconType
                // constant.
                val iconType = IconicSideMenuItem.IconType.valueOf(readString()!!)
                val isScrimmed = readInt() != 0
                // Named arguments keep each read value tied to its field, whatever the
                // constructor's parameter order.
                DefaultMenuItem(
                    id = id,
                    parentId = parentId,
                    sectionId = sectionId,
                    slug = slug,
                    title = title,
                    data = data,
                    iconId = iconId,
                    iconType = iconType,
                    isScrimmed = isScrimmed,
                )
            }
        }

        /**
         * Creates a typed array whose slots all start null.
         */
        override fun newArray(size: Int): Array<DefaultMenuItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultMenuItem> = DefaultMenuItemCreator()
    }
}
