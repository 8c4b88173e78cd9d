/*
 * Gives the SDK a new StoryGroupItemView on every createView call, each built from the context
 * supplied to this factory.
 */
package com.tormebex.peltedor.presentation.view

import android.content.Context

import com.fentavio.peltedor.config.styling.group.StoryGroupView
import com.fentavio.peltedor.config.styling.group.StoryGroupViewFactory

class StoryGroupItemViewFactory(private val context: Context) : StoryGroupViewFactory() {
    override fun createView(): StoryGroupView {
        return StoryGroupItemView(context)
    }
}
