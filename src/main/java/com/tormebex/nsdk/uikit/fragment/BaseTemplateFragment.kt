/*
 * Inflates a shared template layout and hands its title, image, content and button views to
 * subclasses. Each accessor goes through findCachedView, which returns a cached view or searches
 * the current root once and stores what it finds. onDestroyView empties the cache, so a later view
 * hierarchy is searched afresh and views from the destroyed one are not reused.
 */
package com.tormebex.nsdk.uikit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.tormebex.nsdk.uikit.view.LottieImageView
import com.tormebex.sports.android.R

open class BaseTemplateFragment : Fragment() {

    /**
     * Read these only after onCreateView has run. Before that the lookup returns null and the cast
     * throws. The cache adds no locking, so use them from one thread.
     */
    protected val titleView get() = run {
        findCachedView(R.id.uikit_title) as TextView
    }

    protected val imageView get() = run {
        findCachedView(R.id.uikit_image) as LottieImageView
    }

    private val backgroundImageView get() = run {
        findCachedView(R.id.uikit_image_background) as LottieImageView
    }

    protected val contentView get() = run {
        findCachedView(R.id.uikit_content) as TextView
    }

    protected val primaryButton get() = run {
        findCachedView(R.id.uikit_primary_button) as Button
    }

    protected val secondaryButton get() = run {
        findCachedView(R.id.uikit_secondary_button) as Button
    }

    private var viewCache = HashMap<Int, View?>()

    private fun findCachedView(resId: Int): View? {
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every access. With no root view, the result is null and nothing is cached.
        return viewCache[resId] ?: view?.let { root ->
            val v = root.findViewById<View?>(resId)
            viewCache[resId] = v
            v
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.uikit_template_base, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewCache.clear()
    }
}
