package com.tormebex.virtualwaitingroom.presentation.view

/**
 * Enumerates the four animation frames of the running-horse sprite sequence.
 */
enum class HorseVectorIndex {
    /**
     * Declaration order matters because frameOrder values are looked up by ordinal.
     */
    FIRST,
    SECOND, THIRD, FOURTH
}
