/*
 * Models registration as either idle or started with an Android context.
 */
package registration2

import android.content.Context

sealed class RegistrationEvent {
    class Idle : RegistrationEvent()
    class Started(val context: Context) : RegistrationEvent()
}
