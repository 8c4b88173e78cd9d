/*
 * Shows a list of questions as inflated cards and binds each question's text; setItems swaps the
 * whole list and redraws every row.
 */
package base.app.yesno.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.yesno.domain.model.Question
import com.tormebex.sports.android.R

/** The questions of the coupon played, one card each, in the order they are answered. */
class QuestionsAdapter : RecyclerView.Adapter<QuestionsAdapter.QuestionHolder>() {

    private var items: List<Question> = emptyList()

    /**
     * Keeps the given list reference and calls notifyDataSetChanged, which rebinds every row, so
     * passing an empty list clears the cards.
     */
    fun setItems(items: List<Question>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionHolder {
        return QuestionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_question_card, parent, false))
    }

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        // Only the text is bound; the holder keeps no view references, so findViewById runs on
        // each bind.
        holder.itemView.findViewById<TextView>(R.id.question_text).text = items[position].text
    }

    class QuestionHolder(view: View) : RecyclerView.ViewHolder(view)
}
