/*
 * Builds an in-app banner's view from a BannerDisplayContent. It inflates the top or bottom layout
 * by placement, then fills the heading, media, body and up to two buttons, hiding any section that
 * has nothing to show. All text passes through the localizer before it is displayed. Clicks on the
 * card come back to this view, and button clicks reach onButtonClicked through a
 * BannerButtonListener.
 */
package app.banner

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import bannerdisplay.BannerDisplayContent
import app.banner.display.DisplayListener
import app.banner.media.MediaBinder
import app.config4.AppConfigHolder
import com.urbanairship.iam.banner.BannerDismissLayout
import com.urbanairship.iam.banner.BannerView
import com.urbanairship.iam.view.MediaView
import com.tormebex.sports.android.R
import emoji.text.EmojiProcessor

@SuppressLint("ViewConstructor")
class InAppBannerView(context: Context, displayContent: BannerDisplayContent, private val listener: DisplayListener?): BannerView(context, displayContent, listener) {

    /**
     * Assigned in onCreateView(), so it must not be read before onCreateView() has run.
     */
    private lateinit var view: BannerDismissLayout
    /**
     * Read once from AppConfigHolder.settings when the view is built; heading, body and button
     * labels all go through its process().
     */
    private val localizer: EmojiProcessor = AppConfigHolder.settings

    /**
     * Only the exact string "top" picks the top layout; any other placement value, for example
     * "bottom", gets the bottom layout.
     */
    private val layoutRes: Int
        get() {
            return if (displayContent.placement == "top") {
                R.layout.push_view_in_app_top
            } else {
                R.layout.push_view_in_app_bottom
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): BannerDismissLayout {
        // The layout's root must be a BannerDismissLayout, or this cast throws ClassCastException.
        view = inflater.inflate(layoutRes, container, false) as BannerDismissLayout
        view.setPlacement(displayContent.placement)
        view.setListener(this)

        // The card gets a click listener only when actions exist; with no actions, a tap on the
        // card does nothing.
        if (!displayContent.actions.isEmpty()) {
            val card = view.findViewById<View>(R.id.push_in_app_card)
            card.isClickable = true
            card.setOnClickListener(this)
        }

        // Heading
        val heading = displayContent.heading
        val headingText = heading?.text
        // A missing heading or icon gives 0, which the check below treats as no icon.
        val headingIcon = heading?.iconRes(context) ?: 0

        val headingTitleTextView = view.findViewById<TextView>(R.id.push_in_app_title)
        val headingIconImageView = view.findViewById<ImageView>(R.id.push_in_app_icon)

        if (headingText.isNullOrEmpty()) {
            headingTitleTextView.visibility = View.GONE
        } else {
            headingTitleTextView.text = localizer.process(headingText)
        }

        if (headingIcon != 0) {
            var isDrawable = false
            // An unknown id throws NotFoundException, which leaves isDrawable false and hides the
            // icon; an id of any other resource type, such as a string, is hidden as well.
            try {
                isDrawable = resources.getResourceTypeName(headingIcon) == "drawable"
            } catch (e: Resources.NotFoundException) {
                // Resource entry not found
            }
            if (isDrawable) {
                headingIconImageView.setImageResource(headingIcon)
            } else {
                headingIconImageView.visibility = View.GONE
            }
        } else {
            headingIconImageView.visibility = View.GONE
        }

        // The header and divider are dropped only when both the title and the icon are gone.
        if (headingTitleTextView.visibility == View.GONE && headingIconImageView.visibility == View.GONE) {
            view.findViewById<View>(R.id.push_in_app_header).visibility = View.GONE
            view.findViewById<View>(R.id.push_in_app_divider).visibility = View.GONE
        }

        // Media
        val mediaView = view.findViewById<MediaView>(R.id.push_in_app_media)

        val media = displayContent.media
        if (media != null) {
            MediaBinder.bind(mediaView, media, listener)
        } else {
            mediaView.visibility = View.GONE
        }

        // Body
        val body = displayContent.body
        val bodyText = body?.text
        val bodyIcon = body?.iconRes(context) ?: 0
        val bodyTextView = view.findViewById<TextView>(R.id.push_in_app_content)

        // With no body text, the TextView keeps whatever text the layout gave it, so the emptiness
        // check below reads that text.
        if (!bodyText.isNullOrEmpty()) bodyTextView.text =
            localizer.process(bodyText)

        if (bodyIcon != 0) {
            var isDrawable = false
            try {
                isDrawable = resources.getResourceTypeName(bodyIcon) == "drawable"
            } catch (e: Resources.NotFoundException) {
                // Resource entry not found
            }
            if (isDrawable) {
                // Index 1 of compoundDrawables is the top slot, so the icon sits above the body
                // text.
                bodyTextView.setCompoundDrawablesWithIntrinsicBounds(0, bodyIcon, 0, 0)
            }
        }
        // The body is hidden only when it has neither text nor a top icon.
        if (bodyTextView.text.isNullOrEmpty() && bodyTextView.compoundDrawables[1] == null) {
            bodyTextView.visibility = View.GONE
        }
        // Buttons
        val buttons = displayContent.buttons
        val buttonOne = view.findViewById<Button>(R.id.push_in_app_button_primary)
        val buttonTwo = view.findViewById<Button>(R.id.push_in_app_button_secondary)
        // The first button always fills the primary slot; with no buttons, the whole button row is
        // hidden.
        if (buttons.isNotEmpty()) {
            val buttonInfo = buttons[0]
            buttonOne.visibility = View.VISIBLE
            buttonOne.text =
                localizer.process(buttonInfo.label.text)
            buttonOne.setOnClickListener(BannerButtonListener(this, buttonInfo))
        } else {
            view.findViewById<View>(R.id.push_in_app_buttons).visibility = View.GONE
        }

        // Only the first two buttons are used; with three, the third is ignored.
        if (buttons.size > 1) {
            val buttonInfo = buttons[1]
            buttonTwo.visibility = View.VISIBLE
            buttonTwo.text =
                localizer.process(buttonInfo.label.text)
            buttonTwo.setOnClickListener(BannerButtonListener(this, buttonInfo))
        }
        view.setOnApplyWindowInsetsListener { v: View, insets: WindowInsets -> v.onApplyWindowInsets(insets) }
        return view
    }
}
