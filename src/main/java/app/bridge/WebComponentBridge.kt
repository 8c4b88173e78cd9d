/*
 * Turns callbacks from the web application into native actions: onMessage resolves the topic
 * string through TopicLookup, then routes it by SportsbookTopic. Balance updates are parsed and
 * sent as an Intent. Simple topics become InterceptAction sends through a sender that the action
 * provider creates on each call. A set of informational topics is wrapped as a message-bus
 * ExposedAction for the dispatcher, and component load and ready payloads go to the load tracker.
 * An unknown topic string makes TopicLookup throw NoSuchElementException, which onMessage does not
 * catch.
 */
package app.bridge

import android.content.Intent
import android.util.Log
import app.dispatch.ActionDispatcher
import app.dispatch.DefaultActionDispatcher
import app.mapper.ObjectMapper
import json.JsonMapper
import broadcast.WebViewBridge
import broadcastsender.ActionHandlers
import com.tormebex.config.model.InterceptAction
import com.tormebex.mapper.exceptions.DeserializationMapperException
import com.tormebex.sports.messagebus.domain.SportsbookTopic
import com.tormebex.util.model.ActionType
import com.tormebex.util.model.ExposedAction
import logging3.LogCallback
import payload.BalanceUpdate
import provider.ActionProvider
import obbezo.WebComponentListener
import obbezo.WebComponentLoadTracker

/**
 * Calls native functionality when receiving a callback from the web application, which is passed as [String] topics
 * and [String] JSON payloads.
 *
 */
class WebComponentBridge(
    broadcastSenderFactory: ActionHandlers,
    webComponentTimeCollector: WebComponentLoadTracker,
    actionDispatcher: DefaultActionDispatcher,
    mapper: JsonMapper
) : LogCallback {
    private val broadcastSenders: ActionProvider<InterceptAction, WebViewBridge> = broadcastSenderFactory
    private val webComponentTimeCollector: WebComponentListener = webComponentTimeCollector
    private val actionDispatcher: ActionDispatcher = actionDispatcher
    private val mapper: ObjectMapper = mapper

    override fun onMessage(webTopic: String, json: String?) {
        val topic = TopicLookup.findByWebTopic(webTopic)

        when (topic) {
            SportsbookTopic.BALANCE_UPDATE -> updateBalanceAction(json)
            SportsbookTopic.REFRESH_BALANCE -> InterceptAction.FETCH_BALANCE.performAction()
            SportsbookTopic.SHOW_DEPOSIT -> InterceptAction.SHOW_DEPOSIT.performAction()
            // Opened and closed share BETSLIP_SHOWN and differ only by the flag sent.
            SportsbookTopic.BETSLIP_OPENED -> InterceptAction.BETSLIP_SHOWN.performActionWithFlag(true)
            SportsbookTopic.BETSLIP_CLOSED -> InterceptAction.BETSLIP_SHOWN.performActionWithFlag(false)
            SportsbookTopic.BETSLIP_PLACE_BET_SUCCESS -> InterceptAction.BETSLIP_PLACE_BET_SUCCESS.performAction()
            SportsbookTopic.BETSLIP_NOTIFICATION_REQUESTED,
            SportsbookTopic.ODDS_FORMAT_CHANGE,
            SportsbookTopic.GOT_LOGIN_STATE,
            SportsbookTopic.BETSLIP_INIT_COMPLETE,
            SportsbookTopic.NAVIGATION_PAGE_CHANGED,
            SportsbookTopic.OB_SESSION_STATE,
            SportsbookTopic.SIDEMENU_OPEN,
            -> dispatchExposedAction(webTopic, json)

            // Load is dispatched only when the payload parses; on a parse failure it is logged,
            // and neither the tracker nor the dispatcher sees it.
            SportsbookTopic.COMPONENT_LOAD -> {
                mapper.deserializeOrNull(json, BridgeTags.TAG)?.let {
                    webComponentTimeCollector.onComponentLoad(it)

                    dispatchExposedAction(webTopic, json)
                }
            }

            // Unlike COMPONENT_LOAD, ready reaches only the tracker and is never dispatched.
            SportsbookTopic.COMPONENT_READY -> mapper.deserializeOrNull(json, BridgeTags.TAG)
                ?.let(webComponentTimeCollector::onComponentReady)

            else -> topic.toString()
        }
    }

    private fun dispatchExposedAction(webTopic: String, json: String?) {
        ExposedAction.ExposedActionSpec().apply {
            type = ActionType.MESSAGE_BUS_CALLBACK
            target = "whNative://messagebus?topic=$webTopic&payload=$json"
        }.let(::ExposedAction)
            .let(actionDispatcher::dispatch)
    }

    /**
     * A new sender is created from the provider for this action on each call, and the action's
     * nativeAction is sent.
     */
    private fun InterceptAction.performAction(): Unit = this
        .let(broadcastSenders::create)
        .send(nativeAction)

    private fun InterceptAction.performActionWithFlag(flag: Boolean): Unit = this
        .let(broadcastSenders::create)
        .sendFlag(nativeAction, flag)

    private fun updateBalanceAction(json: String?) {
        try {
            val balanceUpdate = mapper.deserialize(BalanceUpdate::class.java, json)
            val action = InterceptAction.UPDATE_BALANCE

            // The Intent's action is the nativeAction of UPDATE_BALANCE, and the parsed balance
            // travels under the extraNewBalance extra; if parsing fails, nothing is sent.
            val bundle = Intent(action.nativeAction).apply {
                putExtra("extraNewBalance", balanceUpdate.balance)
            }
            action.let(broadcastSenders::create).sendIntent(bundle)
        } catch (e: DeserializationMapperException) {
            Log.e(BridgeTags.TAG, "Could not parse $json", e)
        }
    }
}
