/*
 * Shows one story text layer as a styled FontView in a frame sized and placed by percentages of a
 * safe frame. bind() must run first: it keeps the TextLayer and item, sets rotation and text,
 * picks a typeface and then calls onLayerLoad. layoutContent() adds the text view, sizes the
 * frame, and applies colour, size, gravity, a colour span and line limits. clearContent() removes
 * the text view so it can be added again.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.fentavio.peltedor.StoryGroupType
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.ItemInfo
import com.fentavio.peltedor.data.LayerItem
import com.tormebex.sports.android.R
import font.FontView
import font.StoryFont
import kotlin.math.roundToInt
import app.peltedor.layer.BaseLayerView
import app.peltedor.layer.SafeFrame
import model.TextLayer
import styling.TextViewStyler
import ui.AccessibilityHelper
import ui.LayerAccessibilityDelegate
import ui.TextColorSpan
import util.LayoutUtils

@SuppressLint("ViewConstructor")
internal class TextLayerView(
    context: Context,
    private val config: PeltedorConfig,
    private val storyGroup: ItemInfo?
) : BaseLayerView(context) {

    /**
     * Set only by bind(), and only for TextLayer items.
     */
    private lateinit var peltedorLayer: TextLayer

    /**
     * Indexed by horizontalIndex, where 0 is left, 1 centre and 2 right; any other value throws
     * during layout.
     */
    @SuppressLint("RtlHardcoded")
    private val horizontalGravities = listOf(
        Gravity.LEFT,
        Gravity.CENTER_HORIZONTAL,
        Gravity.RIGHT
    )

    /**
     * Indexed by verticalIndex in the same way, where 0 is top, 1 centre and 2 bottom.
     */
    private val verticalGravities = listOf(
        Gravity.TOP,
        Gravity.CENTER_VERTICAL,
        Gravity.BOTTOM
    )

    /**
     * Built on first use and reused afterwards, with selection, hyphenation and clicks turned off.
     */
    private val textViewLazy = lazy {
        FontView(context).apply {
            setTextIsSelectable(false)
            TextViewStyler.style(this)
            setHyphenationFrequency(Layout.HYPHENATION_FREQUENCY_NONE)
            isClickable = false
        }
    }

    private val textView by textViewLazy

    init {
        this.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES

        AccessibilityHelper.setDelegate(this, LayerAccessibilityDelegate())
    }

    /**
     * Requires a successful bind() first; otherwise peltedorLayer is still uninitialized and this
     * throws.
     */
    override fun layoutContent(safeFrame: SafeFrame) {
        val frameWidth = safeFrame.width
        val frameHeight = safeFrame.height

        // The text view is added on every layout, so clearContent() must run between layouts,
        // because adding a view that still has a parent throws.
        addView(textView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        val w = LayoutUtils.percentToPixels((peltedorLayerItem.width), 100f, frameWidth).toInt()
        val h = LayoutUtils.percentToPixels((peltedorLayerItem.height), 100f, frameHeight).toInt()
        val lp = FrameLayout.LayoutParams(w, h)

        textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        BaseLayerView.applyPosition(
            lp,
            peltedorLayerItem.position.x,
            peltedorLayerItem.position.y,
            safeFrame.x,
            safeFrame.y
        )
        // The right margin is what remains of the frame width after the left offset and the width;
        // left 10 and width 40 on 1000 px give 1000 - (100 + 400) = 500.
        val leftPos = (peltedorLayerItem.left / 100f) * frameWidth
        val r = frameWidth - (leftPos + ((peltedorLayerItem.width / 100f) * frameWidth))
        lp.rightMargin = r.roundToInt()

        layoutParams = lp

        textView.setTextColor(peltedorLayer.textStyle.color)

        // Font size is a percentage of the frame height, so 5 on an 800 px frame gives 40 px; the
        // layer default applies when fontSize is null.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (peltedorLayer.fontSize?.toFloat() ?: peltedorLayer.defaultFontSize()) / 100f * frameHeight
        )

        // Line height follows the font size, falling back to the default when unset.
        textView.lineHeight = ((peltedorLayer.fontSize?.toFloat() ?: peltedorLayer.defaultFontSize()) / 100f * frameHeight).toInt()

        // The vertical and horizontal flags are combined into one gravity, and alignment follows
        // it.
        textView.gravity = verticalGravities[peltedorLayer.verticalIndex] or
            horizontalGravities[peltedorLayer.horizontalIndex]
        textView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
        textView.setShadowLayer(0f, 0f, 0f, Color.TRANSPARENT)
        textView.setPadding(0, 0, 0, 0)

        // One span covers the whole text and uses the same horizontal gravity as the view.
        val text = SpannableString(peltedorLayer.text)
        val span = TextColorSpan(
            spanColor = peltedorLayer.spanStyle.color,
            gravity = horizontalGravities[peltedorLayer.horizontalIndex],
            backgroundPadding = resources.getDimensionPixelSize(R.dimen.st_text_color_span_padding)
        )
        text.setSpan(span, 0, peltedorLayer.text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = text

        // A set maxLines fixes both the minimum and the maximum, so the height holds that many
        // lines and overflow ends in an ellipsis.
        peltedorLayer.maxLines?.toInt()?.let {
            textView.minLines = it
            textView.maxLines = it
            textView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun clearContent() {
        removeAllViews()
    }

    fun bind(peltedorLayerItem: LayerItem) {
        // Items whose base is not a TextLayer are ignored, and no onLayerLoad is sent for them.
        val layer = peltedorLayerItem.base as? TextLayer ?: return
        peltedorLayer = layer
        this.peltedorLayerItem = peltedorLayerItem

        textView.text = peltedorLayer.text

        this.rotation = peltedorLayerItem.rotation
        // MomentsDefault groups use the configured font matching fontName, or the default
        // typeface, and report the load at once.
        if (storyGroup?.groupType == StoryGroupType.MomentsDefault) {
            val customFont = peltedorLayer.fontName?.let {
                config.moments.textStyling.getMomentsCustomFont(it)
            }
            if (customFont != null) {
                textView.typeface = customFont
            } else {
                textView.typeface = Typeface.DEFAULT
            }

            onLayerLoad.invoke()
        } else {
            // Other groups load the layer's font, or one built from the config's interactive
            // typeface, and report only when loading completes.
            textView.loadFont(peltedorLayer.font ?: StoryFont(config.story._interactiveTypeface, 1)) {
                onLayerLoad.invoke()
            }
        }
    }
}
