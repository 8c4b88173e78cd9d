/*
 * Wraps an Android Context in a holder exposed through a read-only property.
 */
package app.context

import android.content.Context

class ContextHolder(val context: Context)
