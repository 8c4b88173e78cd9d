/*
 * A horizontal RecyclerView with nested scrolling turned off that shows strings through
 * ItemAdapter, with spacing added between items.
 */
package itemlist

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fentavio.peltedor.util.m_2

internal class ItemListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val adapter = ItemAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setAdapter(adapter)
        isNestedScrollingEnabled = false

        // The gap is 3.35% of the width returned by m_2.f(). A width of 1080 gives 36.18, which
        // toInt truncates to 36.
        val horizontalSpaceInPercentage = m_2.f().width() * 0.0335
        val itemDecoration = SpacingDecoration(horizontalSpaceInPercentage.toInt())
        addItemDecoration(itemDecoration)
    }

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var onUserInteractionStarted: () -> Unit


    fun setup(items: List<String>) {
        // The copy keeps later changes to the caller's list out of the adapter's list.
        adapter.items = items.toList()
    }
}
