/*
 * Binds coupon summaries to grid cells whose column count comes from the given CouponsLayout. Taps
 * go back to the listener together with the name view, which carries a per-coupon transition name.
 */
package base.app.yesno.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.modules.yesno.domain.model.summary.CouponSummary
import base.app.yesno.ui.layouts.CouponsLayout
import base.app.yesno.ui.listeners.CouponSelectionListener
import com.tormebex.sports.android.R

/** The coupons list: one cell a coupon, its name, in the layout's columns; a tap chooses it. */
class CouponsAdapter(
    private val listener: CouponSelectionListener,
    private val layout: CouponsLayout
) : RecyclerView.Adapter<CouponsAdapter.CouponHolder>() {

    private var items: List<CouponSummary> = emptyList()

    fun setItems(items: List<CouponSummary>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
        return CouponHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_coupon, parent, false))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The span count is set when the adapter attaches, replacing any layout manager the
        // RecyclerView had; Wide gives two columns, Compact and Regular give one.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, layout.columns)
    }

    override fun onBindViewHolder(holder: CouponHolder, position: Int) {
        val item = items[position]
        val name = holder.itemView.findViewById<TextView>(R.id.coupon_name)
        name.text = item.name
        // The transition name is built from the coupon id, so each coupon's name view gets a
        // distinct one.
        name.transitionName = name.context.getString(R.string.transition_coupon_name, item.couponId)
        // The lambda captures the item bound at this position, so a tap reports the coupon shown
        // in that cell.
        holder.itemView.setOnClickListener { listener.chooseCoupon(item, name) }
    }

    class CouponHolder(view: View) : RecyclerView.ViewHolder(view)
}
