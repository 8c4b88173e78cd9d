/*
 * Writes each emitted value into the fragment's adapter, using an unchecked cast to a list of
 * WhatsNewFeature, then redraws the whole list.
 */
package whatsnew

import androidx.lifecycle.Observer
import whatsnewmodel.WhatsNewFeature

class FeatureListObserver<T>(private val fragment: WhatsNewDialogFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val data = value as List<WhatsNewFeature>
        val adapter = fragment.featureAdapter
        adapter.features = data
        adapter.notifyDataSetChanged()
    }
}
