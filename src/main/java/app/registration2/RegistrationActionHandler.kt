/*
 * Listens on the registration web topic, deserializes each message into an AccountActionRequested,
 * maps its action id to an AccountFlowAction and hands that to the callback given at construction.
 * The companion is also the topic contract that RegistrationHandlers uses as its map key, and it
 * holds the id mapping. A message the mapper cannot parse is logged and dropped, so the callback
 * never fires for it.
 */
package app.registration2

import android.util.Log
import app.mapper.ObjectMapper
import com.tormebex.mapper.exceptions.DeserializationMapperException
import json.JsonMapper
import logging3.LogCallback
import rsp.AccountActionRequested
import rsp.AccountFlowAction
import ln.SportsbookTopicContract

class RegistrationActionHandler(
        private val onRegistrationAction: (AccountFlowAction) -> Unit,
        mapper: JsonMapper
) : LogCallback {

    private val mapper: ObjectMapper = mapper

    override fun onMessage(webTopic: String, message: String?) {
        try {
            val registrationAction = mapper.deserialize(AccountActionRequested::class.java, message)
            val action = registrationAction.actionId
            val data = registrationAction.data

            onRegistrationAction(parseAction(action, data))
        } catch (exception: DeserializationMapperException) {
            Log.e(TAG, "Could not parse $message", exception)
        }
    }

    companion object : SportsbookTopicContract {
        private val TAG = RegistrationActionHandler::class.java.toString()

        override fun getTopicToUseInWeb() = "registration.accountActionRequested" // no file names the page's topic: the app's own choice

        /**
         * Ids are matched exactly: "action.deposit.start" with data "x" gives OpenDeposit("x"),
         * while the login-start id gives Dismiss and any unknown id gives Close, and those two
         * ignore data.
         */
        private fun parseAction(action: String, data: String): AccountFlowAction {
            return when (action) {
                "action.account.login.start" -> AccountFlowAction.Dismiss
                "action.native.external.page.open" -> AccountFlowAction.OpenExternal(
                        data
                )
                "action.account.recovery.start" -> {
                    AccountFlowAction.AccountRecovery(
                            data
                    )
                }
                "action.deposit.start" -> AccountFlowAction.OpenDeposit(
                        data
                )
                "action.native.document.upload.open" -> AccountFlowAction.UploadDocument(
                        data
                )
                else -> AccountFlowAction.Close
            }
        }
    }
}
