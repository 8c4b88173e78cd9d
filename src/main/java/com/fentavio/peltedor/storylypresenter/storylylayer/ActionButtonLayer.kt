/*
 * Builds and draws one story button layer. bindLayerItem reads a ButtonLayer from the item and
 * styles the lazily created button. layoutInSafeFrame then sizes, places and gives a rounded,
 * bordered background to that button inside the safe frame. Both methods rely on bindLayerItem
 * having run first. clearViews detaches the button so that a later layout can add it again.
 */
package com.fentavio.peltedor.storylypresenter.storylylayer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import appresources.ContextDrawables
import buttonstyle.applyStyle
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.PeltedorLayerItem
import com.tormebex.sports.android.R
import dimension.PercentUtils
import layermodel.ButtonLayer
import app.peltedor.layer.BaseLayerView
import app.peltedor.layer.SafeFrame

@SuppressLint("ViewConstructor")
internal class ActionButtonLayer(
    context: Context,
    private val config: PeltedorConfig
) : BaseLayerView(context) {

    /**
     * Set only by bindLayerItem, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var peltedorLayer: ButtonLayer
    /**
     * Must be assigned before the first click, or the click listener throws.
     */
    internal lateinit var onUserActionClick: (PeltedorLayerItem) -> Unit

    // Horizontal gravity per text alignment index of the layer
    private val gravities = listOf(
        Gravity.START,
        Gravity.CENTER,
        Gravity.END
    )

    /**
     * Created on first access, which is normally bindLayerItem; a click passes along whichever
     * item is bound at that moment.
     */
    private val actionButton: AppCompatButton by lazy {
        AppCompatButton(context, null).apply {
            isAllCaps = false
            isSingleLine = true
            textAlignment = TEXT_ALIGNMENT_GRAVITY
            setOnClickListener {
                onUserActionClick.invoke(peltedorLayerItem)
            }
        }
    }

    override fun layoutInSafeFrame(safeFrame: SafeFrame) {
        val frameWidth = safeFrame.width.toFloat()
        val frameHeight = safeFrame.height.toFloat()

        // Adding the button while it still has a parent throws, so clearViews must run between two
        // layouts.
        addView(actionButton, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ))

        // A spec of 0 is UNSPECIFIED, so the view measures to its content; that measured height
        // sets the corner radius below.
        measure(0, 0)

        val layoutParams = FrameLayout.LayoutParams(
            PercentUtils.percentOf(
                peltedorLayerItem.width,
                100f,
                frameWidth
            ),
            PercentUtils.percentOf(
                peltedorLayerItem.height,
                100f,
                frameHeight
            )
        )
        actionButton.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        applyPosition(
            layoutParams,
            peltedorLayerItem.position().x,
            peltedorLayerItem.position().y,
            safeFrame.x,
            safeFrame.y
        )

        setLayoutParams(layoutParams)

        val displayHeight = measuredHeight.toFloat()
        // cornerRadius is a percentage of the measured height; with a 120 px height and a
        // cornerRadius of 50 the radius is 60 px, which fully rounds both ends.
        val strokeRadius = (displayHeight * (peltedorLayer.cornerRadius / 100f))

        (ContextDrawables.getDrawable(context, R.drawable.st_button_action_bg) as GradientDrawable).apply {
            // Detaches the drawable's state so that the colour, stroke and radius changes do not
            // reach other drawables loaded from the same resource.
            mutate()
            setColor(peltedorLayer.backgroundColor.rgba)

            val initialBorderThickness = context.resources.getDimensionPixelSize(R.dimen.st_button_action_border_initial_thickness)
            // The border grows linearly; a 2 px base, a 1 px step and a borderThickness of 3 give
            // a 5 px stroke.
            val borderThicknessStep = peltedorLayer.borderThickness * context.resources.getDimensionPixelSize(R.dimen.st_button_action_border_thickness_step)
            setStroke(initialBorderThickness + borderThicknessStep, peltedorLayer.borderColor.rgba)

            cornerRadius = strokeRadius
        }.also { drawable ->
            actionButton.background = drawable
        }

        // Removes the default button padding so the text can use the whole layer.
        actionButton.setPadding(0, 0, 0, 0)
    }

    override fun clearViews() {
        removeAllViews()
    }

    fun bindLayerItem(peltedorLayerItem: PeltedorLayerItem) {
        // Any content that is not a ButtonLayer returns here and leaves both fields unchanged.
        peltedorLayer = peltedorLayerItem.content as? ButtonLayer ?: return
        this.peltedorLayerItem = peltedorLayerItem

        actionButton.typeface = config.story.interactiveTypeface
        actionButton.applyStyle(peltedorLayer.isBold, peltedorLayer.isItalic)
        actionButton.setTextColor(peltedorLayer.textColor.rgba)
        // The size in pixels is the base plus textSize steps; a 14 px base, a 2 px step and a
        // textSize of 3 give 20 px.
        actionButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.st_button_action_initial_text_size) + peltedorLayer.textSize * context.resources.getDimension(R.dimen.st_button_action_text_size_step)
        )
        actionButton.text = peltedorLayer.text
        rotation = peltedorLayerItem.rotation
        // Indexes 0, 1 and 2 select start, center and end alignment; any other index throws
        // IndexOutOfBoundsException.
        actionButton.gravity = (gravities[peltedorLayer.textAlignment] or Gravity.CENTER_VERTICAL)
        actionButton.ellipsize = TextUtils.TruncateAt.END
        actionButton.elevation = 0f
        onLayerLoad()
    }
}
