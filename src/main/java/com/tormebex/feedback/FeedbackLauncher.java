package com.tormebex.feedback;

import androidx.fragment.app.t_2;

import org.jetbrains.annotations.NotNull;

public interface FeedbackLauncher {

	/**
	 * Both the t_2 argument and feedbackType must be non-null.
	 */
	void show(@NotNull t_2 fragment, @NotNull String feedbackType);
}
