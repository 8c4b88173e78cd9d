package com.tormebex.util.dispatch.action

import android.content.Context
import com.tormebex.util.model.ExposedAction

/** Performs an exposed action from a screen. */
interface ActionDispatcher {
    fun dispatch(action: ExposedAction, context: Context)
}
