/*
 * Runnable keyed on type: 0 reports an image layer's load failure, while any other value asks the
 * HLS sample stream wrapper to finish preparing if it can.
 */
package app.peltedor.layer

import com.fentavio.peltedor.storylypresenter.storylylayer.ImageLayer
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper

class LayerLoadRunnable(private val type: Int, val target: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val layer = target as ImageLayer
                layer.onLayerLoadFail.invoke()
            }
            else -> {
                val player = target as HlsSampleStreamWrapper
                player.maybeFinishPrepare()
            }
        }
    }
}
