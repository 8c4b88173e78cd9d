/*
 * Holds one share option row: an icon value, its title and the share type it stands for.
 */
package app.share

import com.fentavio.peltedor.storylypresenter.share.StoryShareType

internal data class ShareItemEntity(
    val icon: Int,
    val title: String,
    val storyShareType: StoryShareType
)
