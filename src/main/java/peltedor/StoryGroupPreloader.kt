/*
 * Preloads story media images one at a time through Glide. Assigning peltedorGroupItems makes
 * GroupItemsObserver build a map from group key to variant id to layer URLs and store it in
 * mediaUrls. The mediaUrls setter cancels any running request, queues the URLs of only the first
 * variant of the first group, and starts the chain. Each finished or failed load calls loadNext,
 * so at most one request runs at a time and the queue advances in order.
 */
package peltedor

import android.content.Context
import android.graphics.drawable.Drawable
import com.fentavio.peltedor.data.q0_2
import com.fentavio.peltedor.data.v_2
import com.fentavio.peltedor.data.x_2
import com.bumptech.glide.Glide
import imagelistener.ImageRequestListener
import imageoptions.ImageRequestOptions
import imagetarget.ImageTarget
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StoryGroupPreloader(private val context: Context) {
    var mediaUrls: Map<String, Map<String, List<String>?>> = emptyMap()
        set(value) {
            field = value
            // Resetting before queuing clears the old queue and sets currentIndex back to -1, so
            // loadNext starts again at index 0 of the new URLs.
            reset(true)

            if (peltedorGroupItems.isNotEmpty()) {
                val groupItems = peltedorGroupItems.take(1)

                // first() throws if the first group item has no variants; a variant whose layers
                // are null maps to null and is dropped by mapNotNull.
                val data = groupItems
                    .mapNotNull { item ->
                        mediaUrls[item.a]?.get(item.f.first().id) // cache only the first variant
                    }
                    .flatten()
                pendingUrls.addAll(data)
                loadNext()
            }
        }

    internal var peltedorGroupItems by GroupItemsObserver(emptyList(), this@StoryGroupPreloader)
    private val pendingUrls = mutableListOf<String>()
    private var currentRequest: ImageTarget? = null
    private var currentIndex: Int = -1

    fun reset(cancelCurrent: Boolean) {
        if (cancelCurrent) {
            currentRequest?.let { Glide.with(context.applicationContext).clear(it) }
            currentRequest = null
        }
        pendingUrls.clear()
        currentIndex = -1
    }

    fun loadNext() {
        // Pre-increment: after a reset the index goes from -1 to 0, and once it passes the end,
        // further calls return without loading anything.
        if (++currentIndex >= pendingUrls.size) return

        val url = pendingUrls[currentIndex]
        currentRequest = Glide.with(context.applicationContext)
            .load(url)
            .apply(ImageRequestOptions.PRELOAD)
            .listener(object : ImageRequestListener<Drawable>() {
                // A failure advances the queue just like a success, so one bad URL does not stop
                // the remaining preloads.
                override fun onFailure() {
                    currentRequest = null
                    loadNext()
                }

                override fun onSuccess(resource: Drawable, dataSource: Boolean) {
                    currentRequest = null
                    loadNext()
                }
            })
            .preload()
    }

    class GroupItemsObserver(initialValue: List<v_2>, private val preloader: StoryGroupPreloader): ObservableProperty<List<v_2>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<v_2>, newValue: List<v_2>) {
            val peltedorGroupItems = preloader.peltedorGroupItems
            // If the new list is empty, mediaUrls, the queue and any running request are left
            // unchanged.
            if (peltedorGroupItems.isNotEmpty()) {
                preloader.mediaUrls = peltedorGroupItems.associate { groupItem ->
                    groupItem.a to groupItem.f.associate { variant ->
                        variant.id to variant.content.layers?.map { storyLayer ->
                            when (val layer = storyLayer?.j) {
                                is x_2 -> when (layer.t.ordinal) {
                                    // Ordinal 2 uses the layer's b as it is; ordinal 3 prefixes
                                    // the layer's c with the group item's c; any other ordinal
                                    // gives null, which filterNotNull removes.
                                    2 -> layer.b
                                    3 -> groupItem.c + layer.c
                                    else -> null
                                }
                            is q0_2 -> layer.c ?: layer.d?.let { groupItem.c + it }
                                else -> null
                            }
                        }?.filterNotNull()
                    }
                }
            }
        }
    }
}
