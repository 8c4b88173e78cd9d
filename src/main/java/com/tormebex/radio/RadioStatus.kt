/*
 * Immutable radio state plus an optional stream URL, defaulting to stopped.
 */
package com.tormebex.radio

data class RadioStatus @JvmOverloads constructor(
    val state: State = State.STOPPED,
    val streamUrl: String? = null
) {

    enum class State {
        PLAYING, LOADING, STOPPED
    }

}
