/*
 * ImageListItem draws from this data; imageRes must be a drawable resource id, and action is what
 * the caller takes from ActionableItem on click.
 */
package com.tormebex.myaccount.view.imagelistitem

import actionable.ActionableItem
import androidx.annotation.DrawableRes
import navigation2.NavigableAction

data class ImageListItemState(
    @DrawableRes val imageRes: Int,
    val imageContentDescription: String,
    val title: String,
    val description: String,
    override val action: NavigableAction
) : ActionableItem
