/*
 * Fetches the side menu on the calling thread, since OkHttp's execute() blocks, then parses it,
 * stores it and hands it to the callback. Any failure calls onError and stores nothing.
 */
package menu

import app.sidemenu4.SideMenuParserResult
import com.tormebex.nsdk.sidemenuparser.cms.CmsSideMenuParser
import com.tormebex.repo.CachedRepository
import fetch.FetchCallback
import fetch.SideMenuFetcher
import okhttp3.OkHttpClient
import okhttp3.Request

/** Fetches the side menu from the CMS at [url], parses it and keeps it in [repository]. */
class MenuRepository(
    private val url: () -> String?,
    private val repository: CachedRepository<SideMenuParserResult>,
    private val client: OkHttpClient = OkHttpClient(),
) : SideMenuFetcher<SideMenuParserResult> {

    override fun fetch(callback: FetchCallback<SideMenuParserResult>) {
        // A missing URL, a non-2xx status, a null body or a parse error all land in the catch, so
        // the repository keeps its previous menu.
        val result = try {
            val request = Request.Builder().url(url() ?: error("no side menu URL in the config")).build()
            client.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "side menu: HTTP ${response.code}" }
                CmsSideMenuParser.parse(response.body!!.string())
            }
        } catch (e: Exception) {
            callback.onError()
            return
        }
        // The menu is stored before onSuccess, so a listener that reads the repository on success
        // sees the new menu.
        repository.store(result)
        callback.onSuccess(result)
    }
}
