// Stand-in for the stories SDK: group styling, with the app's own group view factory.
package com.fentavio.peltedor.config.styling.group

import android.content.Context
import android.widget.FrameLayout
import com.fentavio.peltedor.StoryGroup

class PeltedorStoryGroupStyling(val titleMaxLineCount: Int, val customGroupViewFactory: StoryGroupViewFactory?) {
    class Builder {
        private var lines = 2
        private var factory: StoryGroupViewFactory? = null
        fun setTitleMaxLineCount(lines: Int) = apply { this.lines = lines }
        fun setCustomGroupViewFactory(factory: StoryGroupViewFactory) = apply { this.factory = factory }
        fun build() = PeltedorStoryGroupStyling(lines, factory)
    }
}

abstract class StoryGroupView(context: Context) : FrameLayout(context) {
    abstract fun populateView(storyGroup: StoryGroup?)
}

abstract class StoryGroupViewFactory {
    abstract fun createView(): StoryGroupView
}
