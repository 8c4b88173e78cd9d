package app.share

import com.fentavio.peltedor.storylypresenter.share.c_2

/**
 * When the item is bound, icon is resolved to a drawable using the item view's context.
 */
internal data class ShareItemEntity(
    val icon: Int,
    val title: String,
    val storyShareType: c_2
)
