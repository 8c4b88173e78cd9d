package menu

import android.os.Parcelable

/**
 * One row of the side menu. Items are kept in a flat array; parentId links a child to its group.
 */
interface SideMenuItem : Parcelable {
    val id: String
    val parentId: String?
    val slug: String
    val title: String
    val data: Map<String, String>

    /**
     * Layout resource of the row, also used as the adapter's view type.
     */
    val type: Int
    val isVisible: Boolean
    val isClickable: Boolean
}
