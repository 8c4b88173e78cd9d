/*
 * Callback shared by one layer's image loads: successes are counted until they match the layer's
 * image count, and failures are reported once through a posted runnable.
 */
package app.peltedor.layer

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.fentavio.peltedor.storylypresenter.storylylayer.ImageLayer
import imageloading.ImageCallback

class ImageLoadListener(private val layer: ImageLayer) : ImageCallback<Drawable> {

    override fun onImageReady(resource: Drawable?, byUser: Boolean) {
        val readyCount = layer.readyCount.incrementAndGet()

        // With 3 images, the third success fires onImageReady and resets the counter to 0 for
        // another round.
        if (readyCount == layer.peltedorLayer.images.size) {
            layer.readyCount.set(0)
            layer.onImageReady.invoke()
        }
    }

    override fun onImageLoadFailed() {
        // report the failure only once
        if (layer.failCount.incrementAndGet() == 1) {
            Handler(Looper.getMainLooper()).post(LayerLoadRunnable(0, layer))
        }
    }
}
