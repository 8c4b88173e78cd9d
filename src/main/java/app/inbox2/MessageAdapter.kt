/*
 * Binds inbox messages to list rows. Each row shows an icon, a title that is bold while unread, an
 * optional subtitle taken from the message extras, and a short date. Setting items replaces the
 * whole array and redraws every row. Clicks reach onItemClickListener through ItemClickListener.
 * Each holder makes its own icon loader and shares the typeface and date singletons.
 */
package app.inbox2

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.urbanairship.messagecenter.Message
import com.tormebex.sports.android.R
import emoji.text.EmojiProcessor

// Extras key whose value is shown as the message subtitle
private const val DOGFOOD_FIELD_KEY = "com.urbanairship.listing.field1"

internal class MessageAdapter(private val emojiProcessor: EmojiProcessor) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {
    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        return MessageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.push_item_message, parent, false),
        )
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val item = items[position]
        holder.iconLoader.load(item.imageUrl(), holder.iconView)

        holder.titleView.text = emojiProcessor.process(item.title)

        // Both styles are set on every bind, so a recycled row that was bold for an unread message
        // goes back to normal. Typeface.create keeps the current family.
        holder.titleView.typeface = holder.typefaceProvider.styled(holder.titleView.typeface, if (item.isRead) Typeface.NORMAL else Typeface.BOLD)

        holder.subtitleView.text = emojiProcessor.process(item.extra().getString(DOGFOOD_FIELD_KEY))
        // The subtitle is hidden when the extra is missing or empty, so the row collapses instead
        // of leaving a blank line.
        holder.subtitleView.visibility = if (item.extra().getString(DOGFOOD_FIELD_KEY).isNullOrEmpty()) View.GONE else View.VISIBLE

        holder.dateView.text = holder.dateFormatter.formatDate(holder.itemView.context, item.timestamp)

        // A new listener on each bind ties the click to this position's current message and
        // replaces the one from the row's previous use.
        holder.itemView.setOnClickListener(ItemClickListener(adapter = this, item = item))
    }

    var onItemClickListener: ((Message) -> Unit)? = null

    var items: Array<Message> = arrayOf()
        set(value) {
            field = value
            // Any assignment, even of the same array, redraws all rows, because no diff is
            // computed.
            notifyDataSetChanged()
        }

    internal class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.push_item_title)
        val subtitleView: TextView = itemView.findViewById(R.id.push_item_subtitle)
        val dateView: TextView = itemView.findViewById(R.id.push_item_date)
        val iconView: ImageView = itemView.findViewById(R.id.push_item_icon)
        val iconLoader: IconBinder = IconLoader(itemView.context)
        val typefaceProvider: TypefaceStyler = TypefaceProvider
        val dateFormatter: DateFormatProvider = DateFormatter
    }
}
