/*
 * One step of a chain over the variants: it adds the drawable loaded for the variant at index to
 * the shared builder, a separator if needed, then asks accountView.appendVariants to continue from
 * index + 1.
 */
package com.fentavio.peltedor.storylypresenter.cart.list

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import com.fentavio.peltedor.data.managers.product.STRProductVariant

// Appends the loaded variant image, then continues with the next variant.
internal class VariantSpanAppender(
    private val index: Int,
    private val variants: List<STRProductVariant>,
    private val builder: SpannableStringBuilder,
    private val accountView: AccountView,
    private val alpha: Float,
    private val callback: (SpannableStringBuilder) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // A null drawable adds no image, yet the separator and the continuation still run.
        val drawable = input as Drawable?

        drawable?.also {
            accountView.appendImage(
                placeHolderId = "PLACE_HOLDER" + index,
                builder = builder,
                alpha = alpha,
                drawable = it
            )
        }

        // With three variants lastIndex is 2, so indices 0 and 1 get a comma and index 2 does not.
        if (index != variants.lastIndex) {
            builder.append(", ")
        }

        accountView.appendVariants(
            index = index + 1,
            builder = builder,
            alpha = alpha,
            variants = variants,
            callback = callback,
        )
    }
}
