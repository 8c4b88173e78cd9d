/*
 * Carries one inbox row of the side menu and writes it to a Parcel and reads it back by hand.
 * writeToParcel writes three blocks in order: a string list of the scalar fields, a flat key-value
 * list of data, and a boolean array of the flags. CREATOR reads them back in that same order and
 * by the same positions.
 */
package inbox

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.tormebex.nsdk.sidemenuitem.IconicSideMenuItem.IconType
import com.tormebex.sports.android.R
import sidemenu.BadgeItem
import sidemenu6.CustomSideMenuItem

/**
 * The side menu's inbox row, drawn by the rich inbox renderer (drawer.badge.BadgeMenuItemView, the
 * view type of every custom row); its badge is the unread message count.
 */
@SuppressLint("ParcelCreator")
data class InboxMenuItem(
    override val id: String,
    override val parentId: String?,
    override val slug: String,
    override val title: String,
    override val data: Map<String, String>,
    override var iconName: String?,
    override var iconType: IconType,
    override var isIconEnabled: Boolean,
    override var badge: String?,
    override val isClickable: Boolean,
    override val isVisible: Boolean,
    val sectionId: String?,
) : CustomSideMenuItem, BadgeItem {

    override val type: Int get() = R.layout.view_badge

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The index order must match createFromParcel, s[0] id through s[7] sectionId; nullable
        // fields travel as null entries.
        out.writeStringList(listOf(id, parentId, slug, title, iconName, iconType.name, badge, sectionId))
        // Flattened as key, value, key, value; reading pairs them again with chunked(2).
        out.writeStringList(data.flatMap { listOf(it.key, it.value) })
        out.writeBooleanArray(booleanArrayOf(isIconEnabled, isClickable, isVisible))
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InboxMenuItem> {
            override fun createFromParcel(parcel: Parcel): InboxMenuItem {
                val s = parcel.createStringArrayList()!!
                val data = parcel.createStringArrayList()!!.chunked(2).associate { it[0] to it[1] }
                val flags = parcel.createBooleanArray()!!
                // A null at an index read with !! throws, and IconType.valueOf throws on an
                // unknown name.
                return InboxMenuItem(s[0]!!, s[1], s[2]!!, s[3]!!, data, s[4], IconType.valueOf(s[5]!!),
                    flags[0], s[6], flags[1], flags[2], s[7])
            }

            override fun newArray(size: Int) = arrayOfNulls<InboxMenuItem>(size)
        }
    }
}
