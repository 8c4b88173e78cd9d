/*
 * Turns a Flow of OkHttp Response objects into another Flow of Response objects.
 */
package tormebex.nil.core.responseHandler;

import kotlinx.coroutines.flow.Flow;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public interface ResponseFlowFactory
{
	@NotNull
	Flow<Response> handle(@NotNull Flow<Response> responseFlow);
}
