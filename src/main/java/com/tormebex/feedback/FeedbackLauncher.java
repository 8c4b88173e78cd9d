package com.tormebex.feedback;

import androidx.fragment.app.FragmentActivity;

import org.jetbrains.annotations.NotNull;

public interface FeedbackLauncher {

	/**
	 * Both the FragmentActivity argument and feedbackType must be non-null.
	 */
	void show(@NotNull FragmentActivity fragment, @NotNull String feedbackType);
}
