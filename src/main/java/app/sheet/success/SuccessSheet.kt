/*
 * Builds a bottom-sheet dialog entirely in code. A vertical column holds a rounded row with an
 * icon and a description, and under it a button that closes the sheet. Every size is derived from
 * the width returned by m_2.f(), so the layout scales with that value. The views are lazy, but
 * init reads them all, wires them together and sets the column as content. Dismissing runs
 * onDismiss and then detaches the child views.
 */
package app.sheet.success

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatImageView
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.util.m_2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormebex.sports.android.R
import styles.ViewStyles

internal class SuccessSheet(
    context: Context,
    config: PeltedorConfig,
    buttonText: String?,
    private val onDismiss: (() -> Unit)
) :
    BottomSheetDialog(
        context,
        R.style.PeltedorSuccessSheetTheme
    ) {
    /**
     * All of these lazies are read in init, so each view is built while the dialog is constructed,
     * and dismiss works on the same instances.
     */
    private val outerLayout = lazy {
        LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }

    private val innerLayout = lazy {
        LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    }

    private val iconView = lazy { AppCompatImageView(context) }

    private val descriptionView = lazy { AppCompatTextView(context) }

    private val buttonView = lazy {
        // The click goes through the overridden dismiss, so onDismiss runs too.
        AppCompatButton(context).apply { setOnClickListener { dismiss() } }
    }

    init {
        // Worked example for a width of 1000: sheet width 388, side margin 44, vertical margin 70,
        // icon 108, button height 113, button font 46.78, stroke 2 and icon top margin 32.
        val successSheetWidth = (m_2.f().width() * 0.388).toInt()

        val successSheetMargin = (m_2.f().width() * 0.0445).toInt()
        val successSheetVerticalMargin = (m_2.f().width() * 0.070).toInt()

        val successSheetIconSize = (successSheetWidth * 0.280).toInt()

        val successSheetDescriptionFontSize = successSheetWidth * 0.135

        val successSheetButtonMarginHorizontal = (m_2.f().width() * 0.070).toInt()
        val successSheetButtonMarginVertical = (m_2.f().width() * 0.0445).toInt()
        val successSheetButtonRadius = (successSheetWidth * 0.1).toFloat()
        val successSheetButtonHeight = (m_2.f().width() * 0.11388888888).toInt()
        val successSheetButtonMarginTop = (m_2.f().width() * 0.027265).toInt()
        val successSheetButtonFontSize = successSheetButtonHeight * 0.414
        val borderStrokeWidth = (successSheetButtonHeight * 0.024).toInt()

        val successSheetIconTopMargin = (successSheetIconSize * 0.3).toInt()

        // The row spans the parent width and is exactly successSheetWidth tall, with the button
        // stacked under it.
        outerLayout.value.apply {
            innerLayout.value.let { innerLayout ->

                addView(
                    innerLayout,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        successSheetWidth
                    ).apply {
                        topMargin = successSheetVerticalMargin
                        bottomMargin = successSheetVerticalMargin
                        leftMargin = successSheetMargin
                        rightMargin = successSheetMargin
                    }
                )
            }

            buttonView.value.let { frameLayout ->
                addView(
                    frameLayout,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        successSheetButtonHeight
                    ).apply {
                        bottomMargin = successSheetButtonMarginHorizontal
                        topMargin = successSheetButtonMarginTop
                        leftMargin = successSheetButtonMarginVertical
                        rightMargin = successSheetButtonMarginVertical
                    }
                )
            }
        }

        innerLayout.value.apply {
            addView(
                iconView.value,
                LinearLayout.LayoutParams(
                    successSheetIconSize,
                    successSheetIconSize
                ).apply {
                    topMargin = successSheetIconTopMargin
                }
            )
            // With MATCH_PARENT width and weight 1, the description takes the space left beside
            // the fixed-size icon, inset by twice the side margin.
            addView(
                descriptionView.value,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    weight = 1f
                    leftMargin = successSheetMargin * 2
                    rightMargin = successSheetMargin * 2
                }
            )
            // The row passes the same color for both color arguments and 0 for the last one. Its
            // corner radius is a tenth of the sheet width, which is 38.8 at width 1000.
            background = ViewStyles.createRoundedBackground(
                this,
                Color.parseColor("#F5F5F5"),
                successSheetButtonRadius,
                Color.parseColor("#F5F5F5"),
                0
            )
        }

        descriptionView.value.apply {
            setText(this.context.getString(R.string.st_empty_sheet_desc))
            typeface = config.story.interactiveTypeface
            // The line height is the full computed font size, while the text is drawn in pixels at
            // 85% of it; at width 1000 that is 52 and about 44.5.
            setLineHeight(successSheetDescriptionFontSize.toInt())
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (successSheetDescriptionFontSize * 0.85).toFloat()
            )
        }

        buttonView.value.apply {
            // A null buttonText leaves the label empty.
            text = buttonText
            typeface = config.story.interactiveTypeface
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (successSheetButtonFontSize * 0.85).toFloat()
            )
            // The corner radius is half the button height by integer division (113 gives 56),
            // which rounds the ends fully.
            background = ViewStyles.createRoundedBackground(
                this,
                Color.BLACK,
                (successSheetButtonHeight / 2).toFloat(),
                Color.parseColor("#E0E0E0"),
                borderStrokeWidth
            )
        }

        setContentView(
            outerLayout.value,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.BOTTOM
            }
        )
    }

    /**
     * After the dialog closes and onDismiss runs, the icon and description are removed from the
     * row, then the row and button from the column.
     */
    override fun dismiss() {
        super.dismiss()
        onDismiss.invoke()
        innerLayout.value.removeAllViews()
        outerLayout.value.removeAllViews()
    }
}
