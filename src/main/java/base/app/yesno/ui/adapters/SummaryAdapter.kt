/*
 * Lists the selections as market rows and always adds one extra row for the legal footer; each
 * row's view type is a layout id that is inflated directly.
 */
package base.app.yesno.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormebex.sports.android.R
import com.tormebex.yesno.presentation.model.SummaryItemType
import modules.core.betting.presentation.model.CouponSelection

/** The coupon summary's rows: one market row a question answered, then the legal footer. */
class SummaryAdapter : RecyclerView.Adapter<SummaryAdapter.SummaryHolder>() {

    private var items: List<CouponSelection> = emptyList()

    fun setItems(items: List<CouponSelection>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The extra row is the footer, so an empty list still shows the footer as its only row.
     */
    override fun getItemCount() = items.size + 1

    /**
     * The footer sits at index items.size; for example, with three selections it is at position 3.
     */
    override fun getItemViewType(position: Int) =
        if (position < items.size) SummaryItemType.MARKET.value else SummaryItemType.LEGAL_INFO.value

    // The view type is the row kind's layout.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SummaryHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: SummaryHolder, position: Int) {
        // The footer position has no selection, so binding stops there and the footer keeps its
        // layout's own content.
        val item = items.getOrNull(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.market_question).text = item.question
        holder.itemView.findViewById<TextView>(R.id.market_answer).text = item.answer
        holder.itemView.findViewById<TextView>(R.id.market_price).text = item.price
    }

    class SummaryHolder(view: View) : RecyclerView.ViewHolder(view)
}
