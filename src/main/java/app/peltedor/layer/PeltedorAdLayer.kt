/*
 * Layer view that hosts one ad view: applyLayout sizes and places it inside the safe frame, pause
 * and resume forward to the ad view, and release detaches and clears it. config and both callbacks
 * are lateinit, so they must be set before they are read.
 */
package app.peltedor.layer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.fentavio.peltedor.ad.PeltedorAdView
import com.fentavio.peltedor.data.LayerItem
import app.endpoints.AdConfig
import dimensions.Units

class PeltedorAdLayer(context: Context) : BaseLayerView(context) {

    lateinit var config: AdConfig

    var adView: PeltedorAdView? = null

    internal lateinit var onUserActionClick: (LayerItem) -> Unit

    internal lateinit var onAdReady: (Int) -> Unit

    override fun applyLayout(safeFrame: SafeFrame){
        val frameLayoutParams = FrameLayout.LayoutParams(
            Units.toPixels(
                this@PeltedorAdLayer.peltedorLayerItem.width,
                100f,
                safeFrame.width
            ),
            Units.toPixels(
                this@PeltedorAdLayer.peltedorLayerItem.height,
                100f,
                safeFrame.height
            )
        )

        // Margins come from the item's position, and the params are FrameLayout ones, so a
        // FrameLayout parent is expected.
        frameLayoutParams.marginStart = this.peltedorLayerItem.position().x
        frameLayoutParams.topMargin = this.peltedorLayerItem.position().y

        this@PeltedorAdLayer.layoutParams = frameLayoutParams

        // Zero specs mean UNSPECIFIED, letting the view measure at its own size before the ad view
        // is added.
        measure(0, 0)

        // -1 is MATCH_PARENT for both sides, so the ad view fills this layer.
        this@PeltedorAdLayer.addView(adView, FrameLayout.LayoutParams(-1,-1))
    }

    override fun pause() {
        adView?.pause()
    }

    override fun resume() {
        adView?.resume()
    }

    override fun release() {
        super.release()
        this.removeAllViews()
        // Clearing the callback before reset stops the discarded ad view from calling back into
        // this layer.
        adView?.onActionClicked = null
        adView?.reset()
        adView = null
    }

    fun setLayers(layers: Map<String, View>) {
        adView?.setLayers(layers)
    }
}
