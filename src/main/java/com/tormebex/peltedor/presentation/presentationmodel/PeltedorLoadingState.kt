package com.tormebex.peltedor.presentation.presentationmodel

/**
 * Enum used for PresentationModel's loadingstate.
 */
enum class PeltedorLoadingState {
    /**
     * Holds until a result arrives; the next two values separate loads with stories from loads
     * without.
     */
    INITIAL,
    HAS_STORIES,
    NO_STORIES
}
