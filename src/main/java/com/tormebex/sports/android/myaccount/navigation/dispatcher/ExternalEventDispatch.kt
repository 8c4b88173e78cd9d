/*
 * Feeds an external event's state, converted to an action, into the chain.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import event.ExternalEvent

fun BaseUserActionDispatcher<*>.dispatchExternalEvent(externalEvent: ExternalEvent) {
    dispatch(externalEvent.state.toAction())
}
