package databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** View binding of layout view_buffering, merged into its BufferingView. */
class BufferingBinding(
    private val root: View,
    val firstOval: ImageView,
    val innerCircle: ImageView,
    val outerCircle: ImageView,
    val secondOval: ImageView,
    val thirdOval: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root
}
