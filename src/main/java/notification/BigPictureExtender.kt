/*
 * Adds an expanded notification layout with a downloaded image to a push notification when the
 * push carries style JSON. extend reads the style string from the push data, parses it, builds a
 * URL from its big_picture entry, sizes the image bounds to the screen and fetches the image on a
 * separate thread with a ten-second limit. Only for style type big_picture does it install a
 * custom layout with the image, the title and the alert text. A missing value, a parse error, a
 * bad URL or a failed fetch returns the builder unchanged.
 */
package notification

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.widget.RemoteViews
import com.urbanairship.json.JsonException
import com.urbanairship.push.PushMessage
import com.tormebex.sports.android.R
import androidx.core.app.NotificationCompat
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import com.urbanairship.json.JsonElement
import com.urbanairship.json.JsonMap
import kotlin.math.max

/**
 * Notification extender for big picture style.
 */
internal class BigPictureExtender(
  private val context: Context,
  private val pushMessage: PushMessage,
) : NotificationCompat.Extender {
  override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
    val styleJso =
      pushMessage.data["com.urbanairship.style"] as String? ?: return builder
    // Also stops when pushMessage.alert is null, because that value becomes the body text below.
    pushMessage.alert ?: return builder
    val parsed: JsonMap
    parsed = try {
      JsonElement.parseString(styleJso).optMap()
    } catch (e: JsonException) {
      return builder
    }
    val imageUrl: URL
    imageUrl = try {
      // A missing big_picture entry yields an empty string, which URL rejects as malformed, so the
      // method returns early.
      URL(parsed.opt("big_picture").getString(""))
    } catch (e: MalformedURLException) {
      return builder
    }
    val displayMetrics = DisplayMetrics()
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    val minStatusBarHeight = 240
    // Example: a 1080x2340 screen gives max(1080, 2340) * 0.75 = 1755 pixels.
    val maxImageWidth: Int = (max(displayMetrics.widthPixels, displayMetrics.heightPixels) * 0.75).toInt()
    // Converts 240 dp to pixels using the display density; at density 3.0 this is 720 pixels.
    val maxImageHeight: Int = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP, minStatusBarHeight.toFloat(), displayMetrics
    ).toInt()
    val future = Executors.newSingleThreadExecutor().submit(
      ImageFetchTask(
        imageUrl, maxImageWidth, maxImageHeight
      )
    )
    var imageResult: Bitmap?
    imageResult = try {
      // Blocks the calling thread for up to ten seconds. A null result fails the cast and lands in
      // the generic catch, giving null.
      future[10, TimeUnit.SECONDS] as Bitmap
    } catch (e: TimeoutException) {
      // Interrupts the fetch thread so the download does not keep running after the timeout.
      future.cancel(true)
      null
    } catch (e: Exception) {
      null
    }
    if (imageResult == null) {
      return builder
    }
    val type = parsed.opt("type").getString("")
    // Any other type leaves the builder unchanged, even though the image was already fetched.
    if ("big_picture" == type) {
      val bigContentView = RemoteViews(context.packageName, R.layout.push_notification_big)
      bigContentView.setImageViewBitmap(R.id.push_notification_image, imageResult)
      bigContentView.setTextViewText(
        R.id.push_notification_title, pushMessage.data["com.urbanairship.title"] as String?
      )
      bigContentView.setTextViewText(
        R.id.push_notification_body_text, pushMessage.alert
      )
      builder.setCustomBigContentView(bigContentView)
    }
    return builder
  }
}
