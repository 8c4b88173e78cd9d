/*
 * Wraps one bitmap download as a Callable so it can run on an executor; call fetches the image at
 * the URL and passes the width and height limits to the fetcher.
 */
package notification

import com.urbanairship.UAirship
import java.io.IOException
import java.net.URL
import java.util.concurrent.Callable
import com.urbanairship.util.ImageFetcher

internal class ImageFetchTask(val url: URL, val width: Int, val height: Int) : Callable<Any?> {
  @Throws(IOException::class)
  override fun call(): Any? {
    return ImageFetcher.fetchBitmap(UAirship.getApplicationContext(), url, width, height, -1, -1)
  }
}
