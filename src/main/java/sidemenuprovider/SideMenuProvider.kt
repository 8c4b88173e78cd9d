package sidemenuprovider

import app.items.ResultProvider
import app.result.Try
import app.sidemenu4.SideMenuParserResult
import com.tormebex.repo.CachedRepository

/** The side menu to show: the one last fetched from the CMS, else [fallback] (the app's default menu). */
class SideMenuProvider(
    private val repository: CachedRepository<SideMenuParserResult>,
    private val fallback: ResultProvider,
) : ResultProvider {
    override fun provide(): SideMenuParserResult = when (val cached = repository.retrieve()) {
        is Try.Success -> cached.value
        is Try.Failure -> fallback.provide()
    }
}

/** A fixed side menu. */
class SideMenuSource(private val result: SideMenuParserResult) : ResultProvider {
    override fun provide(): SideMenuParserResult = result
}
