/*
 * Builds a spoken description for a story group view from its 1-based position among the adapter's
 * items, the total item count, its title and a seen or unseen phrase, using the pinned or unpinned
 * string resource. A view that is not a StoryGroupView, or that has no group item, yields an empty
 * string.
 */
package com.fentavio.peltedor.storylylist

import android.view.View

import com.tormebex.sports.android.R

import groupview.StoryGroupView

internal class StoryGroupAccessibilityFunction(private val adapter: PeltedorListRecyclerView.StoryGroupAdapter) :
    (View) -> String {
    override fun invoke(view: View): String {
        return buildString {
            val storyGroupView = (view as? StoryGroupView)
            val storyGroupItem = storyGroupView?.peltedorGroupItem
            if (storyGroupItem != null) {
                // Stays -1 when no adapter entry has a matching id, so the position is read out as
                // 0.
                var groupItemIndex = -1
                for ((itemIndex, groupItem) in adapter.items.withIndex()) {
                    if (groupItem?.id == storyGroupItem.id) {
                        groupItemIndex = itemIndex
                        break
                    }
                }
                val resources = adapter.recyclerView.resources
                val seenText = resources.getString(
                    if (storyGroupItem.seen) R.string.st_desc_seen else R.string.st_desc_unseen
                )

                // Format arguments in order: position, so index 2 becomes 3, then item count,
                // title and seen text.
                append(
                    resources.getString(
                        if (storyGroupItem.pinned) R.string.st_desc_story_group_pinned else R.string.st_desc_story_group_unpinned,
                        groupItemIndex + 1,
                        adapter.items.size,
                        storyGroupItem.title,
                        seenText
                    )
                )
            }
        }
    }
}
