/*
 * Holds a prefixed WorkManager log tag for constraint tracking messages.
 */
package app.work

import androidx.work.Logger

object ConstraintTrackingTag {
    val TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
