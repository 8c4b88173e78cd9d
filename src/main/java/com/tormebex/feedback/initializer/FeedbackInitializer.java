package com.tormebex.feedback.initializer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Contract that holds the logic to check if the feedback module is initialized or not
 * and to initialize its trackers.
 */
public interface FeedbackInitializer {
    /**
     * Use this method to initialize the feedback trackers.
     *
     * @param onTrackersInitialized A lambda method called when the trackers are
     *                              initialized.
     */
    void initialize(@NotNull final Function0<Unit> onTrackersInitialized);

    /**
     * Use this method to decide whether the trackers are initialized or not.
     * @return true if trackers are initialized, false otherwise.
     */
    boolean isInitialized();

    /**
     * Static entry point for callers that have no completion action. It always supplies the same
     * shared default callback instance.
     */
    final class InitializerHelper {
        // Initializes with the default callback.
        public static void initialize(FeedbackInitializer feedbackInitializer) {
            feedbackInitializer.initialize(InitializeCallback.INSTANCE);
        }
    }
}
