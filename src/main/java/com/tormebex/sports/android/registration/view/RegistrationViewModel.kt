package com.tormebex.sports.android.registration.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.storage.PreferencesTicketStore
import authstrategy.AuthResult
import com.tormebex.login.strategy.LoginErrorException
import com.tormebex.sports.android.R
import com.tormebex.sports.android.registration.model.ObSessionSyncStatus
import app.uri.UriUtils
import app.oauth.AuthorizationUrlBuilder
import auth.login.checks.LoggedOutChecker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import analytics3.DiagnosticLogger
import app.deeplink.DeferredDeepLinkSource
import app.dispatch2.DispatcherProvider
import event.Event
import auth.login.AuthRequest
import auth.login.LoginPreference
import observable.ObservableValue
import observable.Observer
import java.security.MessageDigest

/**
 * ViewModel for registration.
 *
 * @property autoLoginStrategy [AuthResult] for logging in with the registration auth code.
 * @property deferredDeepLinkRetriever Retriever for deferred deep links.
 * @property loginChecker [LoggedOutChecker] for checking login state.
 * @property registrationAnalytics [DiagnosticLogger] for recording registration.
 * @property uriWrapper [UriUtils] for retrieving URL's query parameters.
 * @property loginRepository [PreferencesTicketStore] for reading the account and user keys.
 * @property obSessionSyncStatus [ObservableValue] instance of [ObSessionSyncStatus].
 * @property firstTimeDepositTimeoutMillis Time in milliseconds to wait for First Time Deposit Flow to be ready
 * @property registrationUrlParser [AuthorizationUrlBuilder] for generating authorisation url
 * @property contextProvider Provides the coroutine context for the login work.
 */
class RegistrationViewModel(
    private val autoLoginStrategy: AuthResult<AuthRequest>,
    private val deferredDeepLinkRetriever: DeferredDeepLinkSource,
    val loginChecker: LoggedOutChecker,
    private val registrationAnalytics: DiagnosticLogger,
    private val uriWrapper: UriUtils,
    private val loginRepository: PreferencesTicketStore,
    private val obSessionSyncStatus: ObservableValue<ObSessionSyncStatus>,
    private val firstTimeDepositTimeoutMillis: Long,
    private val registrationUrlParser: AuthorizationUrlBuilder,
    private val contextProvider: DispatcherProvider = DispatcherProvider.DefaultDispatcherProvider(),
) : ViewModel(), Observer<ObSessionSyncStatus> {

    val urlData = MutableLiveData<String>()

    val stringData = MutableLiveData<String>()

    val continueEvent = MutableLiveData<Event<Unit>>()

    /**
     * Emits the authorisation URL to load.
     */
    val authCodeEvent = MutableLiveData<Event<String?>>()

    /**
     * Emits the deferred deep link.
     */
    val deepLinkEvent = MutableLiveData<Event<String>>()

    /**
     * Emits the string resource id of an error to show.
     */
    val errorMessageId = MutableLiveData<Int>()

    /**
     * Emits when registration should close.
     */
    val closeEvent = MutableLiveData<Event<Unit>>()

    /**
     * Local store to keep auth code until [obSessionSyncStatus] is synced.
     */
    var savedCode: String? = null

    /**
     * Every status change from now on calls onChanged, until resetSessionSyncStatus removes this
     * observer.
     */
    init {
        obSessionSyncStatus.addObserver(this)
    }

    /**
     * Waits [firstTimeDepositTimeoutMillis] and closes registration unless the session has synced by then.
     */
    internal suspend fun closeRegAfterFirstTimeDepositTimeout() {
        // Suspends without blocking; if viewModelScope is cancelled during the wait, registration
        // is not closed. A non-positive timeout does not wait.
        delay(firstTimeDepositTimeoutMillis)

        // If the session synced during the wait, onChanged has already had the chance to emit, so
        // registration stays open.
        if (obSessionSyncStatus.get() != ObSessionSyncStatus.SESSION_SYNCED) {
            closeRegistration()
        }
    }

    /**
     * Reports the account key and a SHA-1 hash of the user key to analytics.
     */
    private fun saveHashedCredentials() {
        val accountKey = loginRepository.getAccountKey()
        val userKey = loginRepository.getUserKey()
        // A null user key reports an empty id instead of a hash.
        val uniqueId = userKey?.sha1().orEmpty()
        registrationAnalytics.onEvent(accountKey, uniqueId)
    }

    override fun onChanged(value: ObSessionSyncStatus) {
        tryEmitAuthUrl(value)
    }

    /**
     * Stop observing the First Time Deposit sync status.
     * Sync status is reset to [ObSessionSyncStatus.SESSION_NOT_SYNCED].
     */
    fun resetSessionSyncStatus() {
        // If setting the value notifies this observer, tryEmitAuthUrl sees SESSION_NOT_SYNCED and
        // emits nothing.
        obSessionSyncStatus.value = ObSessionSyncStatus.SESSION_NOT_SYNCED
        obSessionSyncStatus.removeObserver(this)
    }

    /**
     * Tell the [RegistrationActivity] that it should close.
     */
    fun closeRegistration() {
        closeEvent.postValue(Event(Unit))
    }

    /**
     * Extracts the auth code from [url] and logs in with it. On success the credentials are
     * reported and the auth URL is emitted, or registration closes after the timeout.
     * Shows an error if the login fails.
     */
    fun onUserRegistered(url: String) {
        viewModelScope.launch {
            try {
                // Query parsing and login run on the default dispatcher; the emissions after this
                // block run back in viewModelScope's context.
                withContext(contextProvider.getDefaultDispatcher()) {
                    // A URL without a "code" query parameter fails the same way as a failed login
                    // and shows the default error.
                    val authCode = uriWrapper.readQueryParameter(url, "code")
                        ?: throw LoginErrorException("No auth code present in registration url")
                    val request = AuthRequest(LoginPreference.AUTH_CODE, data = authCode)
                    // A null login result is treated as a failed login.
                    autoLoginStrategy.login(request)
                        ?: throw LoginErrorException("No auth code present in registration url")
                }
                // Only reached after a successful login.
                saveHashedCredentials()
                // Emit now if the session is already synced; otherwise onChanged may still emit
                // before the timeout closes registration.
                if (!tryEmitAuthUrl(obSessionSyncStatus.get())) {
                    closeRegAfterFirstTimeDepositTimeout()
                }
            } catch (exception: LoginErrorException) {
                // Only LoginErrorException is caught here; any other exception is not.
                errorMessageId.setValue(R.string.default_error_body)
            }
        }
    }

    /**
     * Emits the authorisation URL built from the registration [url].
     */
    fun loadAuthorizationUrl(url: String) {
        authCodeEvent.postValue(Event(registrationUrlParser.buildAuthorizationUrl(url)))
    }

    /**
     * Once the session is synced, emits the deferred deep link if there is one, or else the saved auth code.
     * Returns whether anything was emitted.
     */
    fun tryEmitAuthUrl(value: ObSessionSyncStatus?): Boolean {
        // Until the session syncs the deep link stays unconsumed for a later call.
        if (value != ObSessionSyncStatus.SESSION_SYNCED) return false
        // A non-null deep link always wins, so even an empty one stops the saved code from being
        // emitted.
        val deepLink = deferredDeepLinkRetriever.consumeUrl()
        if (deepLink != null) {
            if (deepLink.isNotEmpty() && value == ObSessionSyncStatus.SESSION_SYNCED) {
                deepLinkEvent.postValue(Event(deepLink))
                return true
            }
        } else {
            // A null or empty saved code emits nothing and returns false.
            savedCode?.let { code ->
                if (code.isNotEmpty() && value == ObSessionSyncStatus.SESSION_SYNCED) {
                    authCodeEvent.postValue(Event(code))
                    return true
                }
            }
        }
        return false
    }
}

/**
 * Returns the upper-case hex SHA-1 digest of this string's UTF-8 bytes.
 */
private fun String.sha1(): String {
    val bytes = MessageDigest.getInstance("SHA-1").digest(toByteArray(Charsets.UTF_8))
    // SHA-1 gives 20 bytes, so the result is always 40 characters.
    val builder = StringBuilder(bytes.size * 2)
    for (byte in bytes) {
        // Masking strips sign extension: byte 0xA7 is -89 as an Int, and (-89 shr 4) and 0xf is 10
        // ('A'), then -89 and 0xf is 7, giving "A7".
        builder.append("0123456789ABCDEF"[byte.toInt() shr 4 and 0xf])
        builder.append("0123456789ABCDEF"[byte.toInt() and 0xf])
    }
    return builder.toString()
}
