/*
 * Shows a horizontal row of product groups through a ProductListAdapter, forwarding the height,
 * click handler, items and entity to that adapter as they are set. It also turns scroll state
 * changes into start and end callbacks for user interaction. Both interaction callbacks must be
 * assigned before the first scroll.
 */
package peltedor.productlist

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.storylypresenter.storylylayer.peltedorProductList.ProductListAdapter
import com.fentavio.peltedor.util.ScreenUtils

/**
 * The constructor needs a PeltedorConfig, so this view is not inflated from XML.
 */
@SuppressLint("ViewConstructor")
internal class ProductListView @JvmOverloads constructor(
    context: Context,
    config: PeltedorConfig,
) : RecyclerView(context, null, 0) {

    /**
     * The setter passes the value to the adapter before storing it here.
     */
    var componentHeight: Int = 0
        set(value) {
            productListAdapter.componentHeight = value
            field = value
        }
    @JvmField
    val productListAdapter = ProductListAdapter(config)

    var onProductClick: (items: List<STRProductItem>) -> Unit = {}
        set(value) {
            field = value
            productListAdapter.onProductClick = value
        }
    /**
     * Both callbacks are lateinit, so a scroll state change before they are assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onUserInteractionStarted: () -> Unit
    lateinit var onUserInteractionEnded: () -> Unit

    private var lastScrollState: Int = SCROLL_STATE_IDLE

    init {
        // On a 1080 px wide screen the spacing below is 1080 × 0.044 = 47.52, truncated to 47 px.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        setAdapter(productListAdapter)
        // item spacing scales with the screen width
        addItemDecoration(
            ItemSpacingDecoration(
                horizontalSpacing = (ScreenUtils.getScreenRect().width() * 0.044).toInt()
            )
        )
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            SCROLL_STATE_DRAGGING -> onUserInteractionStarted()
            // A settling fling counts as the end of user interaction; IDLE straight after a drag
            // also ends it, and other states are ignored.
            SCROLL_STATE_SETTLING -> onUserInteractionEnded()
            SCROLL_STATE_IDLE -> if (lastScrollState == SCROLL_STATE_DRAGGING) onUserInteractionEnded()
            else -> {}
        }
        // Stored after handling. DRAGGING then IDLE ends the interaction at IDLE, but DRAGGING,
        // SETTLING, IDLE ends it only once, at SETTLING.
        lastScrollState = state

    }

    fun setup(items: List<List<STRProductItem>>) {
        // The adapter receives a new mutable copy of the list on each call.
        productListAdapter.items = items.toMutableList()
    }

    fun setupEntity(productListItemEntity: ProductListEntity) {
        productListAdapter.productListItemEntity = productListItemEntity
    }
}
