/*
 * Shows a product list layer inside a story. bindLayerItem fills a ProductListEntity from the
 * layer's colors and flags, using defaults for missing colors, and hands the products to a
 * ProductListView. layoutInSafeFrame then sizes the layer as percentages of the safe frame, adds
 * the list view and plays a delayed slide-and-fade entrance. reset removes the list view so a
 * later layout can add it again.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer.peltedorProductList

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.styling.PeltedorColor
import com.fentavio.peltedor.data.LayerItem
import com.fentavio.peltedor.util.ScreenUtils
import app.endpoints.ColorWrapper
import app.endpoints.ProductListLayerContent
import app.peltedor.layer.BaseLayerView
import app.peltedor.layer.SafeFrame
import peltedor.productlist.ProductListEntity
import peltedor.productlist.ProductListView
import kotlin.math.roundToInt

internal class ProductListLayer(context: Context, internal val config: PeltedorConfig) : BaseLayerView(context) {

    /**
     * Set only by bindLayerItem, so reading it before a successful bind throws.
     */
    internal lateinit var peltedorLayer: ProductListLayerContent

    internal lateinit var onUserInteractionStarted: () -> Unit
    internal lateinit var onUserInteractionEnded: () -> Unit
    internal lateinit var onProductClick: LayerItem.() -> Unit

    /**
     * Created on first access, which happens in bindLayerItem. The interaction callbacks are
     * copied at that moment, so they must already be assigned, and reassigning them later doesn't
     * reach the list view.
     */
    private val recyclerView: ProductListView by lazy {
        ProductListView(context, config).apply {
            onUserInteractionStarted = this@ProductListLayer.onUserInteractionStarted
            onUserInteractionEnded = this@ProductListLayer.onUserInteractionEnded
            // Reads peltedorLayerItem when the click happens, so it always reports the item bound
            // most recently.
            onProductClick = { this@ProductListLayer.onProductClick(this@ProductListLayer.peltedorLayerItem) }
        }
    }

    override fun layoutInSafeFrame(safeFrame: SafeFrame) {
        val safeWidth = safeFrame.width
        val safeHeight = safeFrame.height

        // A height of exactly 100 is replaced by 14 percent. For example, a 1000x2000 safe frame
        // with width 50 and height 100 gives a 500x280 layer.
        val layoutHeight = if (peltedorLayerItem.height == 100F) 14F else peltedorLayerItem.height
        val layerWidth = (peltedorLayerItem.width / 100.0 * safeWidth).roundToInt()
        val layerHeight = (layoutHeight / 100.0 * safeHeight).roundToInt()

        val params = FrameLayout.LayoutParams(
            layerWidth,
            layerHeight
        )
        params.leftMargin = peltedorLayerItem.position.x
        params.gravity = Gravity.NO_GRAVITY
        // A y of 0 places the layer near the bottom. With screen height 2000 and layer height 280,
        // topMargin is 2000 - 280 - 50 = 1670, which leaves 2.5% of the screen below it.
        params.topMargin =
            if (peltedorLayerItem.position.y != 0) peltedorLayerItem.position.y else (ScreenUtils.getScreenRect().height() - layerHeight - ScreenUtils.getScreenRect()
                .height() * 0.025).toInt()

        layoutParams = params
        recyclerView.componentHeight = layerHeight

        val recyclerViewLayoutParams = ViewGroup.LayoutParams::class.java.getConstructor(
            Integer.TYPE, Integer.TYPE
        ).newInstance(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // addView throws if recyclerView already has a parent, so reset must run before this
        // method is called again.
        addView(recyclerView, recyclerViewLayoutParams)

        // Both animations wait 500 ms, then the layer slides up 100 px over 500 ms while fading in
        // over 750 ms.
        val slideAnimation = TranslateAnimation(
            0F, 0F,
            100F, 0F
        )
        slideAnimation.duration = 500
        slideAnimation.startOffset = 500
        val fadeAnimation = android.view.animation.AlphaAnimation(0F, 1F)
        fadeAnimation.duration = 750
        fadeAnimation.startOffset = 500
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(slideAnimation)
        animationSet.addAnimation(fadeAnimation)
        startAnimation(animationSet)
    }

    override fun reset() {
        super.reset()
        removeAllViews()
    }

    internal fun bindLayerItem(peltedorLayerItem: LayerItem) {
        // The view is hidden first. If the layer isn't ProductListLayerContent, the method returns
        // here, which leaves the view invisible and onLayerLoad uninvoked.
        alpha = 0f
        peltedorLayer = peltedorLayerItem.layer as? ProductListLayerContent ?: return
        this.peltedorLayerItem = peltedorLayerItem

        recyclerView.setupEntity(
            ProductListEntity(
                itemBorderStrokeColor = peltedorLayer.borderColor?.color
                    ?: PeltedorColor.COLOR_EEEEEE.toColorWrapper().color,
                itemBackgroundColor = peltedorLayer.backgroundColor?.color
                    ?: ColorWrapper(-1).color,
                itemTextColor = peltedorLayer.textColor?.color
                    ?: ColorWrapper(-16777216).color,
                itemTitleColor = peltedorLayer.titleColor?.color
                    ?: ColorWrapper(-16777216).color,
                itemPriceColor = peltedorLayer.subtitleColor?.color
                    ?: PeltedorColor.COLOR_9E9E9E.toColorWrapper().color,
                title = peltedorLayer.title,
                showPrice = peltedorLayer.showPrice,
                showTitle = peltedorLayer.showTitle,
                showBorder = peltedorLayer.showBorder
            )
        )
        // Null entries are dropped, and a missing group or product map yields an empty list.
        recyclerView.setup(
            peltedorLayer.productGroup?.products?.mapNotNull { it.value }?.toList() ?: emptyList()
        )

        onLayerLoad.invoke()
    }
}
