/*
 * Bridges native app state to a message bus: it publishes the balance when the user is logged in,
 * and forwards navigation, side-menu, log and ready events. On logout it posts a logged-out
 * balance. registerPending holds script events in a sorted concurrent map, each stamped with its
 * start time. A later expirePending call logs those still within their timeout and then empties
 * the map, so an event must be registered before the sweep to be logged.
 */
package app.bridge

import app.permissions.PendingCall
import balance.AccountInfoRepository
import balance.BalanceStateHolder
import balancerepository.BalanceRepository
import balancerepository.DefaultBalanceRepository
import com.tormebex.common.exception.ConversionException
import com.tormebex.login.model.LoginStatus
import com.tormebex.messagebus.MessageBus
import com.tormebex.messagebus.NsdkMessageBus
import converter.BalanceConverter
import converter.StringToBalanceConverter
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level
import java.util.logging.Logger
import observable.Observable
import observable.ObservableValue
import payload.BalancePayload
import payload.NavigationRequest
import timestamp.CurrentTimestampProvider
import timestamp.TimestampSource

/**
 * Publishes the user's balance and other native topics on the message bus, and runs script events
 * that were registered as pending while they have not timed out.
 */
class BalancePublisher(
    messageBus: NsdkMessageBus,
    loginStatusObservable: ObservableValue<LoginStatus>,
    accountInfoRepository: BalanceStateHolder,
    balanceRepository: DefaultBalanceRepository,
    stringToBalanceConverter: StringToBalanceConverter,
    timestampProvider: CurrentTimestampProvider
) : WebEventHandler {
    /**
     * The constructor takes concrete implementations, but each is stored under its interface type,
     * so the methods below use only those interfaces.
     */
    private val messageBus: MessageBus = messageBus
    private val loginStatusObservable: Observable<LoginStatus> = loginStatusObservable
    private val accountInfoRepository: AccountInfoRepository = accountInfoRepository
    private val balanceRepository: BalanceRepository = balanceRepository
    private val stringToBalanceConverter: StringToBalanceConverter = stringToBalanceConverter
    /**
     * Keyed by script event string; registering the same event again replaces its entry and
     * restarts its timer.
     */
    private val pendingCallbacks: ConcurrentSkipListMap<String, PendingEntry> = ConcurrentSkipListMap<String, PendingEntry>()
    private val timestampProvider: TimestampSource = timestampProvider

    override fun publishBalance() {
        // Each guard logs a warning and returns, so nothing is published unless the user is logged
        // in and account info holds a balance.
        if (loginStatusObservable.get() != LoginStatus.LOGGED_IN) {
            val logMsg = "User is logged out, cannot publish ${EventType.Balance}"
            Logger.getAnonymousLogger().log(Level.WARNING, logMsg)
            return
        }
        if (!accountInfoRepository.hasBalance()) {
            val logMsg = "User is logged in, but no account details - cannot publish ${EventType.Balance}"
            Logger.getAnonymousLogger().log(Level.WARNING, logMsg)
            return
        }

        // Stays null when the balance repository has no balance or the text cannot be converted;
        // the payload is still published, with a null amount.
        var balance: Float? = null
        if (balanceRepository.hasBalance()) {
            val currencyCode = accountInfoRepository.balance.currencyCode
            try {
                balance = stringToBalanceConverter.convert(
                    balanceRepository.getBalance()?.mainBalance,
                    currencyCode
                )
            } catch (e: ConversionException) {
                Logger.getAnonymousLogger().log(Level.WARNING, "Could not convert balance text to value", e)
            }
        }

        val account = accountInfoRepository.balance
        val accountNumber: String? = account.accountNumber
        var currencyCode: String? = null
        // Currency is sent only alongside a converted amount, so a payload never carries a
        // currency without a balance.
        if (balance != null) {
            currencyCode = account.currencyCode
        }
        val payload = BalancePayload(true, accountNumber, balance, currencyCode)

        messageBus.publish(EventType.Balance, payload)
    }

    /**
     * Sends [navigateTo] on the EventType.Navigation topic, together with [pendingCall].
     *
     * @param navigateTo    The NavigationRequest to send.
     * @param pendingCall   The PendingCall passed along with the request.
     */
    override fun navigate(navigateTo: NavigationRequest, pendingCall: PendingCall?) = messageBus.send(
        EventType.Navigation,
        navigateTo,
        pendingCall
    )

    /**
     * Visibility goes on the bus as 1 or 0, not as a Boolean.
     */
    override fun setSidemenuVisible(visible: Boolean) = messageBus.publish(
        EventType.Sidemenu,
        if (visible) 1 else 0
    )

    override fun log(scriptEvent: String) = messageBus.log(scriptEvent)

    override fun registerPending(scriptEvent: String) {
        pendingCallbacks[scriptEvent] = PendingEntry(timestampProvider)
    }

    override fun expirePending() {
        val iterator = pendingCallbacks.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val value: PendingEntry = entry.value
            // An entry is logged only if at most timeoutMillis has passed: started at 1000 and now
            // 3500 gives 2500, so it is logged; now 4001 gives 3001, so it is dropped silently.
            // Every entry is removed either way.
            val timeElapsedMillis = value.timestampProvider.currentTimestamp() - value.startTime
            val hasExpired: Boolean = timeElapsedMillis > value.timeoutMillis
            if (!hasExpired) {
                messageBus.log(entry.key)
            }
            iterator.remove()
        }
    }

    override fun onLoggedOut() {
        messageBus.clear()
        // The logged-out payload carries false and no account, balance or currency, and is posted
        // after the bus is cleared.
        messageBus.post(EventType.Balance, BalancePayload(false, null, null, null))
    }

    override fun notifyReady() = messageBus.post(EventType.Ready, true)

    class PendingEntry(timestampProvider: TimestampSource) {
        // Start time is read once when the entry is created, and the same source is kept so
        // expirePending measures elapsed time against it.
        val startTime: Long = timestampProvider.currentTimestamp()
        val timeoutMillis: Long = 3_000

        val timestampProvider: TimestampSource = timestampProvider
    }
}
