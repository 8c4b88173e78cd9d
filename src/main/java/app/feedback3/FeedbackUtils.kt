/*
 * Helpers that set optional integers and codec-specific data buffers on a MediaFormat, post
 * feedback results and entries as local broadcasts from a Context, and guard against null.
 */
package app.feedback3

import android.content.Context
import android.content.Intent
import android.media.MediaFormat
import app.broadcast.LocalBroadcast
import app.model.ParcelableState
import com.lorrovia.sdk.ixrarex.sdk.form.FormType
import java.nio.ByteBuffer

/**
 * -1 marks an absent value, so the key is left unset rather than written as -1.
 */
internal fun MediaFormat.setIntegerIfPresent(name: String, value: Int) {
    if (value != -1) setInteger(name, value)
}

internal fun Context.sendFormClosed(formType: FormType, result: ParcelableState?) {
    // Each form type has its own action and extra key, so passive-feedback and campaign listeners
    // each receive only their own result, which may be null.
    val intentFilter = when (formType) {
        FormType.PASSIVE_FEEDBACK -> {
            Intent("com.lorrovia.closeForm").apply {
                putExtra("feedbackResult", result)
            }
        }
        FormType.CAMPAIGN -> {
            Intent("com.lorrovia.closeCampaign").apply {
                putExtra("feedbackResultCampaign", result)
            }
        }
    }
    LocalBroadcast.getInstance(this).sendBroadcast(intentFilter)
}

internal fun Context.sendEntries(entries: String) {
    LocalBroadcast.getInstance(this).sendBroadcast(
        Intent("com.lorrovia.entries").apply {
            putExtra("feedbackEntries", entries)
        }
    )
}

/**
 * Buffers become csd-0, csd-1, and so on in list order. wrap shares the arrays, so they must not
 * change while the format is in use.
 */
internal fun MediaFormat.setCsdBuffers(buffers: List<ByteArray>) {
    for (i in buffers.indices) {
        val buffer = buffers[i]
        setByteBuffer("csd-$i", ByteBuffer.wrap(buffer))
    }
}

/**
 * Returns nothing; it only throws when obj is null.
 */
internal fun requireNonNull(obj: Any?) {
    if (obj == null) {
        throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
