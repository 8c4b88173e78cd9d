/*
 * Collects a story item's layer views and tracks how many layer and media loads are still
 * outstanding, then reveals the host layout once both are done. Views enter a LayerBuffer through
 * addLayer, and load completions arrive through updateLayerState. While adding is in progress,
 * updateLayerState shows every buffered layer at once; after that, it shows single views directly.
 * Showing a view posts a LayerRunnable to the main looper and records an impression event. reset
 * releases all layers, drops the buffer and clears the loader so a new round of adding can begin.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import analytics.AnalyticsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.analytics.ExternalEvent
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.ItemInfo
import com.fentavio.peltedor.data.LayerItem
import com.fentavio.peltedor.storylypresenter.AllLayersAddedCallback
import com.fentavio.peltedor.storylypresenter.LayerLoadFailCallback
import com.fentavio.peltedor.storylypresenter.LayerRemovedCallback
import com.fentavio.peltedor.storylypresenter.LayerShownCallback
import com.fentavio.peltedor.storylypresenter.LayerStartedCallback
import com.fentavio.peltedor.storylypresenter.LayerTappedCallback
import com.fentavio.peltedor.storylypresenter.MetadataPartsReadyCallback
import com.fentavio.peltedor.storylypresenter.UserActionClickCallback
import com.fentavio.peltedor.storylypresenter.UserInteractionEndedCallback
import com.fentavio.peltedor.storylypresenter.UserInteractionStartedCallback
import com.fentavio.peltedor.storylypresenter.UserReactionCallback
import app.peltedor.layer.BaseLayerView
import layer.LayerMetadataLoader
import layer.LayerRunnable
import app.peltedor.layer.PeltedorAdLayer
import model.StorylyItem
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.max

class LayerContainer(
	internal val context: Context,
	internal val layout: FrameLayout,
	private val config: PeltedorConfig,
	private val analytics: AnalyticsManager?
) {
    var storyGroup: ItemInfo? = null
	internal lateinit var onUserReaction: UserReactionCallback
	internal lateinit var onUserActionClick: UserActionClickCallback
	internal lateinit var onUserInteractionStarted: UserInteractionStartedCallback
	internal lateinit var onUserInteractionEnded: UserInteractionEndedCallback
	internal lateinit var onAllLayersAdded: AllLayersAddedCallback
	internal lateinit var onLayerLoadFail: LayerLoadFailCallback
	internal lateinit var onLayerRemoved: LayerRemovedCallback
	internal lateinit var onLayerShown: LayerShownCallback
	internal lateinit var onLayerStarted: LayerStartedCallback
	internal lateinit var onLayerTapped: LayerTappedCallback
	internal lateinit var onMetadataPartsReady: MetadataPartsReadyCallback

	private var isStarted = false
	/**
	 * Stays true until the first completion in which no media is pending and all layers were
	 * added; reset sets it back to true.
	 */
	private var isAddingLayers = true
	var layerBuffer: LayerBuffer? = null
	/**
	 * The largest layerIndex seen while adding, passed to onAllLayersAdded; calls with 2, 5 and 3
	 * leave 5.
	 */
	private var maxLayerIndex: Int? = null
	var allLayersAdded = false

	internal lateinit var peltedorItem: StorylyItem

	/**
	 * Created on first access, which reads onMetadataPartsReady, so that callback must be assigned
	 * before reset runs.
	 */
	private val lazyLayerView = lazy {
		LayerMetadataLoader(context).apply {
			onLayerReady = LayersUpdateReference(this@LayerContainer)
			setMetadataPartsReadyListener = onMetadataPartsReady
		}
	}

	private var pendingLayerCount = AtomicInteger(0)
	private var pendingMediaCount = AtomicInteger(0)

	internal fun captureSnapshot(): Bitmap? {
		val view = layout ?: return null

		// The layout needs a nonzero width and height, since Bitmap.createBitmap rejects zero
		// sizes.
		val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		view.draw(canvas)

		// Buffered layers are drawn on top of the layout's own rendering.
		layerBuffer?.withLayers(LayerBitmapDrawer(canvas))

		return bitmap
	}

	internal fun addLayer(layerItem: LayerItem, baseLayerView: BaseLayerView) {
		// The map and the list are locked separately; a duplicate id replaces the map entry but
		// still appends a second list entry.
		layerBuffer?.withLayerMap {
			it[layerItem.id] = baseLayerView
		}
		layerBuffer?.withLayers {
			it.add(baseLayerView)
		}
	}

	private fun showLayer(baseLayerView: BaseLayerView) {
		// A view that already has a parent counts as shown, so repeated calls neither re-post it
		// nor send another impression.
		if (baseLayerView.parent != null) {
			return
		}

		// The impression below is sent right away, before the posted runnable has run.
		Handler(Looper.getMainLooper()).post(LayerRunnable(0, this, baseLayerView))

		analytics?.sendEvent(
			ExternalEvent.InteractiveImpression,
			storyGroup,
			peltedorItem,
			baseLayerView.peltedorLayerItem,
			baseLayerView.peltedorLayerItem.layerContent.getEventPayload(baseLayerView.peltedorLayerItem)
		)
	}

	// Layers are shown once no layer is pending; the container is revealed once no media is pending either.
	internal fun updateLayerState(
		baseLayerView: BaseLayerView,
		layerIndex: Int? = null,
		isMedia: Boolean? = null
	) {

		if (isAddingLayers && layerIndex != null) {
			val maxIndex = maxLayerIndex
			maxLayerIndex = if (maxIndex == null) layerIndex else max(layerIndex, maxIndex)
		}

		// true counts down media only, false counts down layers only, and null counts down both.
		when (isMedia) {
			true -> {
				pendingMediaCount.decrementAndGet()
			}
			false -> {
				pendingLayerCount.decrementAndGet()
			}
			null -> {
				pendingMediaCount.decrementAndGet()
				pendingLayerCount.decrementAndGet()
			}
		}

		// After the adding phase, each completion shows only its own view.
		if (!isAddingLayers) {
			showLayer(baseLayerView)
		} else {
			// The lock keeps the batch show and the reveal from running twice when completions
			// race on different threads.
			synchronized(this) {
				if (pendingLayerCount.get() == 0 && !allLayersAdded) {

					layerBuffer?.withLayers { layers ->
						for (layer in layers) {
							showLayer(layer)
						}
					}

					allLayersAdded = true
				}

				if (
					pendingMediaCount.get() == 0 &&
					allLayersAdded
				) {
					// For ad groups, the first CtaLayerView child is handed to every
					// PeltedorAdLayer child under the key "cta"; if there is none, nothing is
					// wired.
					if (storyGroup?.type == StoryGroupType.Ad) {

						val cta = layout.children.firstOrNull { view ->
							view is CtaLayerView
						}

						if (cta != null) {
							val layerViews = mapOf("cta" to cta)

							layout.children.forEach { view ->
								if (view is PeltedorAdLayer) {
									view.setLayers(layerViews)
								}
							}
						}
					}

					onAllLayersAdded.invoke(maxLayerIndex)
					// The layout is revealed only after onAllLayersAdded has run.
					layout.isVisible = true
					isAddingLayers = false
				}
			}
		}
	}

	
	fun reset() {
		isAddingLayers = true
		isStarted = false
		allLayersAdded = false
		maxLayerIndex = null

		// Every buffered layer is released before the buffer is dropped, so addLayer does nothing
		// until a new LayerBuffer is assigned.
		layerBuffer?.withLayers { layers ->
			for (layer in layers) {
				layer.release()
			}
		}

		layerBuffer = null
		lazyLayerView.value.apply {
			metadata = null
			metadataParts.clear()
		}

		layout.removeAllViews()
	}

	/**
	 * Each collection is guarded by its own lock, and the actions passed in run while that lock is
	 * held.
	 */
	inner class LayerBuffer {
		private val layers = ArrayList<BaseLayerView>()
		private val layerMap = LinkedHashMap<String, BaseLayerView>()

		fun withLayers(
			action: (MutableList<BaseLayerView>) -> Unit
		) {
			synchronized(layers) {
				action(layers)
			}
		}

		fun withLayerMap(
			action: (MutableMap<String, BaseLayerView>) -> Unit
		) {
			synchronized(layerMap) {
				action(layerMap)
			}
		}
	}
}
