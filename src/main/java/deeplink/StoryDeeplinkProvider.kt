package deeplink

import kotlinx.coroutines.flow.Flow

/** Holds the story deep link waiting to be opened by the stories bar. */
interface StoryDeeplinkProvider {
    fun openDeeplink(deeplink: String)

    /** The pending link, each time one is opened. */
    fun stateFlow(): Flow<String>

    fun clear()
}
