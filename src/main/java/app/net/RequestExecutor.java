/*
 * Contract for executing a Request together with a listener object supplied by the caller.
 */
package app.net;

import com.lorrovia.sdk.ixrarex.utils.ext.ExtensionFlowKt$executeRequest$1$a;

import org.jetbrains.annotations.NotNull;

public interface RequestExecutor {
    void execute(@NotNull Request request, @NotNull ExtensionFlowKt$executeRequest$1$a listener);
}
