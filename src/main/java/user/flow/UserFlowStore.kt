package user.flow

import android.content.SharedPreferences

/**
 * The join-or-login flow is offered on this install until it has been answered (join, login or
 * back); the answer is kept in [preferences].
 */
class UserFlowStore(private val preferences: SharedPreferences) : UserFlowSource {

    override fun isFlowAvailable(): Boolean = !preferences.getBoolean(KEY_ANSWERED, false)

    fun markAnswered() {
        preferences.edit().putBoolean(KEY_ANSWERED, true).apply()
    }

    companion object {
        const val KEY_ANSWERED = "joinOrLoginAnswered"
    }
}
