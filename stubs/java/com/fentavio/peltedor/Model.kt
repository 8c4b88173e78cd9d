// Stand-in for the stories SDK (no registry serves it under this package): the data types the
// app's wrapper reads. Groups come from the stand-in's data file, peltedor/story_groups.json.
package com.fentavio.peltedor

class StoryMedia(val actionUrl: String?)

class Story(val uniqueId: String, val title: String, val media: StoryMedia)

class StoryGroup(
    val uniqueId: String,
    val title: String,
    val iconUrl: String?,
    val labels: Set<String>,
    val stories: List<Story>,
) {
    var seen: Boolean = false
}

class StoryComponent(val id: String)

enum class PeltedorDataSource { Local, API }

enum class PlayMode(val value: String) {
    Default("default"), StoryGroup("sg"), Story("s");

    companion object {
        /** An unknown value plays as Default. */
        @JvmStatic
        fun getFromValue(value: String?): PlayMode = values().firstOrNull { it.value == value } ?: Default
    }
}

data class PeltedorInit(val apiToken: String, val config: com.fentavio.peltedor.config.PeltedorConfig)

interface PeltedorListener {
    fun peltedorActionClicked(peltedorView: PeltedorView, story: Story)
    fun peltedorEvent(
        peltedorView: PeltedorView,
        peltedorEvent: com.fentavio.peltedor.analytics.PeltedorEvent,
        storyGroup: StoryGroup?,
        story: Story?,
        storyComponent: StoryComponent?,
    )
    fun peltedorLoaded(peltedorView: PeltedorView, storyGroupList: List<StoryGroup>, peltedorDataSource: PeltedorDataSource)
    fun peltedorLoadFailed(peltedorView: PeltedorView, error: String)
    fun peltedorStoryShown(peltedorView: PeltedorView)
    fun peltedorStoryDismissed(peltedorView: PeltedorView)
    fun peltedorStoryShowFailed(peltedorView: PeltedorView, error: String)
    fun peltedorUserInteracted(peltedorView: PeltedorView, storyGroup: StoryGroup, story: Story, storyComponent: StoryComponent)
}

/** Reads the stand-in's groups from its data file on the class path. */
internal object StoryGroupSource {
    fun load(): List<StoryGroup> {
        val text = StoryGroupSource::class.java.classLoader!!.getResourceAsStream("peltedor/story_groups.json")
            ?.bufferedReader()?.use { it.readText() } ?: error("no peltedor/story_groups.json")
        val groups = org.json.JSONArray(text)
        return (0 until groups.length()).map { i ->
            val group = groups.getJSONObject(i)
            val stories = group.getJSONArray("stories")
            val labels = group.optJSONArray("labels")
            StoryGroup(
                group.getString("id"),
                group.getString("title"),
                group.optString("iconUrl").ifEmpty { null },
                (0 until (labels?.length() ?: 0)).map { labels!!.getString(it) }.toSet(),
                (0 until stories.length()).map { j ->
                    val story = stories.getJSONObject(j)
                    Story(story.getString("id"), story.getString("title"), StoryMedia(story.optString("actionUrl").ifEmpty { null }))
                },
            )
        }
    }
}
