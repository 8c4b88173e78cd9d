package deeplink

import com.tormebex.repo.MemoryRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Keeps the pending link in [repository] until the stories bar opens it and clears it. */
class DefaultStoryDeeplinkProvider(private val repository: MemoryRepository<String>) : StoryDeeplinkProvider {
    private val pending = MutableStateFlow((repository.retrieve() as? app.result.Try.Success)?.value)

    override fun openDeeplink(deeplink: String) {
        repository.store(deeplink)
        pending.value = deeplink
    }

    override fun stateFlow(): Flow<String> = pending.filterNotNull()

    override fun clear() {
        repository.clear()
        pending.value = null
    }
}
