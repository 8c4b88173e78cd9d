/*
 * Lists the states a PIN entry passes through, from entry to success or failure.
 */
package com.tormebex.pin.presentation.model

enum class PinState {
    PIN_ENTER,
    PIN_RETRY,
    PIN_INCORRECT,
    IN_PROGRESS,
    FAILED,
    SUCCESS
}
