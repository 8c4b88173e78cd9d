/*
 * Posts terms acceptance for a hard-flag token through FlapiApi and turns the reply into a
 * HardFlagCallback success or failure. start stores the callback in a field that both the success
 * lambda and onFlapiError read when the reply arrives, so start must run first. ResponseHandler
 * adapts the untyped ApiCallback to typed lambdas through unchecked casts.
 */
package com.tormebex.hardflag.flapi

import core.app.hardflag.HardFlagResult
import core.app.hardflag.flapi.api.FlapiApi
import core.app.hardflag.flapi.model.FlapiError
import core.app.hardflag.flapi.model.FlapiTncResponse
import core.app.hardflag.result.failure.HardFlagFailure
import core.app.hardflag.strategy.HardFlagCallback
import core.app.hardflag.strategy.HardFlagStrategy
import core.app.networking.ApiCallback
import core.app.networking.model.ErrorResult

class FlapiHardFlagStrategy(
    private val api: FlapiApi
) : HardFlagStrategy {

    /**
     * Overwritten by every start call, so a reply to an earlier call reports to the latest
     * callback.
     */
    private lateinit var callback: HardFlagCallback

    override fun start(action: HardFlagResult, callback: HardFlagCallback) {
        this.callback = callback
        // Actions other than HardFlagResult.Success are ignored and the callback is never called.
        when (action) {
            is HardFlagResult.Success -> {
                api.postTnc(
                    action.token,
                    ResponseHandler(
                        { success: FlapiTncResponse ->
                            var error = false
                            // A reply with success false fails with
                            // native.flapi.response.success.false even when it carries a token;
                            // the 418 status is set locally, not received.
                            if (!success.success) {
                                error = true
                                onFlapiError(
                                    ErrorResult.Response(
                                        418,
                                        FlapiError("native.flapi.response.success.false")
                                    )
                                )
                            } else if (success.token.isNullOrEmpty()) {
                                error = true
                                onFlapiError(
                                    ErrorResult.Response(
                                        418,
                                        FlapiError("native.flapi.token.missing")
                                    )
                                )
                            }
                            // Reached only with a non-empty token; for example, success true with
                            // token "" fails as token missing instead.
                            if (!error) {
                                success.token?.let {
                                    this.callback.onSuccess(HardFlagResult.Success(it))
                                }
                            }
                        },
                        this::onFlapiError
                    )
                )
            }
        }
    }

    private fun onFlapiError(result: ErrorResult<FlapiError>) {
        // A Response with no body yields the text "null", as does an Exception without a message.
        val errorMessage = when (result) {
            is ErrorResult.Response -> result.body?.code.toString()
            is ErrorResult.Exception -> result.throwable.message.toString()
        }
        callback.onFailure(HardFlagFailure(errorMessage))
    }

    private class ResponseHandler<T, E>(
        private val successHandler: (T) -> Unit,
        private val errorHandler: (ErrorResult<E>) -> Unit
    ) : ApiCallback {
        /**
         * The cast is unchecked, so a wrong reply type fails with ClassCastException inside the
         * handler, not here.
         */
        override fun onSuccess(success: Any?) {
            @Suppress("UNCHECKED_CAST")
            successHandler(success as T)
        }

        override fun onError(error: ErrorResult<*>) {
            @Suppress("UNCHECKED_CAST")
            errorHandler(error as ErrorResult<E>)
        }
    }

}
