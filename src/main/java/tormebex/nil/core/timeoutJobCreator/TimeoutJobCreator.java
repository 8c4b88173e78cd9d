package tormebex.nil.core.timeoutJobCreator;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.r_2;

import policy.UserDataField;

import org.jetbrains.annotations.NotNull;

/**
 * Creates a job from the onTimeout callback and the user data field.
 */
public interface TimeoutJobCreator {
    @NotNull
    r_2 create(@NotNull Function1 onTimeout, @NotNull UserDataField userData);
}
