/*
 * Runs the initializer of a login preference when a journey action has the PREF_SETUP id, and
 * forwards other actions to the deep-link dispatcher.
 */
package com.tormebex.sports.android.myaccount.navigation.dispatcher

import android.content.Context

import app.directory.CompositeLoginPreferenceProvider
import app.directory.Directory

import com.tormebex.myaccount.arch.model.JourneyId

import analytics.MyAccountAnalytics
import navigation2.NavigableAction

class PreferenceSetupDispatcher(
    private val context: Context,
    loginPreferenceProvider: CompositeLoginPreferenceProvider,
    myAccountAnalytics: MyAccountAnalytics,
    nextDispatcher: DeeplinkDispatcher?
) :
    BaseUserActionDispatcher<NavigableAction.JourneyAction>(myAccountAnalytics, nextDispatcher) {
    private val loginPreferenceProvider: Directory = loginPreferenceProvider
    override fun canHandle(action: NavigableAction): Boolean {
        return action is NavigableAction.JourneyAction && action.id == JourneyId.PREF_SETUP
    }

    override fun handle(action: NavigableAction.JourneyAction) {
        // The data string is parsed to an id, resolved to a spec by that id, and then to an
        // initializer by that spec; a null at any step ends handling silently, while non-numeric
        // data makes toInt throw.
        action.data
            ?.toInt()
            ?.let { loginPreferenceProvider.findById(it) }
            ?.let { spec -> loginPreferenceProvider.findByName(spec) }
            ?.let { contextInitializer ->
                contextInitializer.initialize(context)
            }
    }
}
