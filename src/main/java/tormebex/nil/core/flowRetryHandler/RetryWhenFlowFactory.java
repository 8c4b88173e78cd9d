package tormebex.nil.core.flowRetryHandler;

import kotlinx.coroutines.flow.FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1;

import o50.RetryPolicy;

import org.jetbrains.annotations.NotNull;

import tormebex.nil.core.scheduler.CoreCallsScheduler$scheduleCallFlow$$inlined$map$1;

/**
 * Builds a retrying flow around the scheduled call flow, with retries governed by the given retry
 * policy.
 */
public interface RetryWhenFlowFactory
{
	@NotNull
	FlowKt__ErrorsKt$retryWhen$$inlined$unsafeFlow$1 create(
			@NotNull CoreCallsScheduler$scheduleCallFlow$$inlined$map$1 flow,
			@NotNull RetryPolicy retryPolicy);
}
