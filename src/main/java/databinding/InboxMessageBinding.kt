/*
 * Holds the inbox message views handed in already found, so the binding looks nothing up itself.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.urbanairship.messagecenter.webkit.MessageWebView

/**
 * The view binding of the inbox message layout (push_fragment_inbox_message).
 */
class InboxMessageBinding(
    private val rootView: FrameLayout,
    val messageView: MessageWebView,
    val emptyView: TextView,
    val errorLayout: LinearLayout,
    val errorDescriptionView: TextView,
    val retryButton: Button,
    val progressBar: ProgressBar,
) : ViewBinding {
    /**
     * The root is the FrameLayout passed in, returned as a plain View.
     */
    override fun getRoot(): View = rootView
}
