/*
 * Builds a new Flow of the same element type from a given Flow and a RetryPolicy.
 */
package tormebex.nil.core.flowRetryHandler;

import kotlinx.coroutines.flow.Flow;

import policy.RetryPolicy;

import org.jetbrains.annotations.NotNull;

public interface RetryWhenFlowFactory
{
	@NotNull
	<T> Flow<T> retryFlow(
			@NotNull Flow<T> flow,
			@NotNull RetryPolicy retryPolicy);
}
