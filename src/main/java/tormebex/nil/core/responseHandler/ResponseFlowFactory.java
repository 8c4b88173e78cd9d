package tormebex.nil.core.responseHandler;

import kotlinx.coroutines.flow.FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1;
import kotlinx.coroutines.flow.c_2;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a flow that runs an action on each upstream item before passing it on.
 */
public interface ResponseFlowFactory
{
	@NotNull
	FlowKt__TransformKt$onEach$$inlined$unsafeTransform$1 create(@NotNull c_2 upstream);
}
