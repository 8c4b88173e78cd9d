/*
 * Feeds a list of What's new features into a RecyclerView, one row per feature, each row showing
 * that feature's text. The list is a var, and the item count and bound rows read it on each call.
 */
package whatsnewadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.sports.android.R
import whatsnewmodel.WhatsNewFeature

/** One row a feature. */
class FeatureAdapter(var features: List<WhatsNewFeature>) : RecyclerView.Adapter<FeatureAdapter.FeatureHolder>() {

    class FeatureHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.whatsnew_feature_text)
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FeatureHolder(LayoutInflater.from(parent.context).inflate(R.layout.whatsnew_feature_item, parent, false))

    override fun onBindViewHolder(holder: FeatureHolder, position: Int) {
        holder.text.text = features[position].text
    }

    /**
     * Read on each layout, so it follows whatever list features holds now.
     */
    override fun getItemCount() = features.size
}
