/*
 * Builds the login-preference row of the account menu: a label for the stored preference above a
 * radio group with one button per configured preference. The constructor creates a presenter bound
 * to this view, adds the buttons and hides unsupported ones. On attach, the stored preference is
 * checked through a posted PreferenceSelectTask, which only then starts listening. Later checks
 * reach the presenter as a SelectAction. clearEntries shows a confirm dialog whose buttons send a
 * ClearAction or a ResetAction back through the presenter.
 */
package account.menu

import appcontext.AppContextHolder
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.auth.state.AuthStateFactory
import app.auth.state.LoginComponentFactory
import app.auth.state.LoginStatusHolder
import app.directory.CompositeLoginPreferenceProvider
import app.login.config.LoginConfiguration
import app.login.config.LoginRegistration
import app.login2.DefaultLoginPreferenceResolver
import auth.login.PreferenceAction
import auth.login.PrefSpecs
import com.tormebex.account.presentation.AccountListView
import com.tormebex.account.presentation.LoginPreferencePresenter
import com.tormebex.login.preference.injector.LoginPreferenceProviderInjector
import com.tormebex.login.preference.injector.LoginPreferenceRepositoryInjector
import com.tormebex.login.preference.injector.LoginPreferenceSwitcherInjector
import com.tormebex.sports.android.R
import app.resources.ResourceUtils

class LoginPreferenceLayout(context: Context) : RelativeLayout(context, null), AccountListView,
    RadioGroup.OnCheckedChangeListener {
    val provider: CompositeLoginPreferenceProvider
    val presenter: LoginPreferencePresenter
    lateinit var currentPreference: TextView
    lateinit var loginPreferenceSelector: RadioGroup

    init {
        val configuration: LoginConfiguration = LoginRegistration.configuration
        val initialPreferenceResolver = AuthStateFactory.createAuthState().createStrategy(context)
        provider = LoginPreferenceProviderInjector.getProvider()
        // The presenter holds this layout as its view; the constructor and onAttachedToWindow call
        // back into this layout through presenter.view.
        presenter =
                LoginPreferencePresenter(
                    view = this@LoginPreferenceLayout,
                    loginPreferenceRepository = LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(),
                    preferenceSpecsSupportedChecker = LoginComponentFactory.createLoginManager(configuration.loginPreferences),
                    initialPreferenceResolver = initialPreferenceResolver,
                    loginStatus = LoginStatusHolder.loginStatus,
                    preferenceChangeHandler =  DefaultLoginPreferenceResolver(LoginPreferenceRepositoryInjector.getCachedLoginPrefSpecsRepository(), LoginPreferenceSwitcherInjector.getSwitcher(), LoginPreferenceProviderInjector.getProvider()),
                    preferenceSpecs = configuration.loginPreferences
            )
        // With attachToRoot set to true, the inflated children are added to this RelativeLayout,
        // so the findViewById calls below can resolve.
        LayoutInflater.from(context).inflate(R.layout.view_account_menu_login_preference, this, true)
        // Reads the theme's selectable-item background at attribute index 0, falling back to
        // resource 0, then recycles the typed array.
        context.obtainStyledAttributes(intArrayOf(com.appsflyer.R.attr.selectableItemBackground)).run {
            setBackgroundResource(getResourceId(0, 0))
            recycle()
        }
        currentPreference = findViewById(R.id.accountEntry_currentLoginPreference)
        loginPreferenceSelector = findViewById(R.id.accountEntry_options)
        presenter.run {
            // The buttons must be added before hiding any, because setEntries addresses them by
            // child index, and that index matches each spec's position in preferenceSpecs.
            preferenceSpecs.run {
                presenter.view.showEntries(this)
                // Hide the options whose preference is not supported
                val disabledPreferences =
                        filterNot { pref -> presenter.preferenceSpecsSupportedChecker.isPreferenceEnabled(pref) }
                // For example, specs [A, B, C] with B unsupported give indexes [1], so the second
                // radio button is hidden.
                val preferenceIndexes = disabledPreferences.map { pref -> indexOf(pref) }
                if (preferenceIndexes.isNotEmpty()) {
                    presenter.view.setEntries(preferenceIndexes as ArrayList<Int>)
                }
            }
        }
    }

    /**
     * When the provider has no initializer for the spec, nothing is initialized.
     */
    override fun addEntry(preferenceSpecs: PrefSpecs) {
        provider.findInitializer(preferenceSpecs)?.run {
            initialize(context)
        }
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so it is closed through one
     * of its two buttons.
     */
    override fun clearEntries() {
        AlertDialog.Builder(context).run {
            setTitle(R.string.account_dialog_title_eraseLoginDetails)
            setMessage(R.string.account_dialog_details_eraseLoginDetails)
            setPositiveButton(android.R.string.ok, EraseConfirmListener(this@LoginPreferenceLayout))
            setNegativeButton(android.R.string.cancel, EraseCancelListener(this@LoginPreferenceLayout))
            create()
        }.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Posting defers the selection until the label's message queue runs it, after this call has
     * returned.
     */
    override fun insertEntry(index: Int, preferenceSpecs: PrefSpecs) {
        currentPreference.post(PreferenceSelectTask(this, preferenceSpecs, index))
    }

    override fun setEntries(preferenceIndexes: ArrayList<Int>) {
        // Indexes are child positions in the radio group; GONE hides the button and also frees its
        // space.
        preferenceIndexes.forEach { idx -> loginPreferenceSelector.getChildAt(idx).visibility = View.GONE }
    }

    /**
     * Each label comes from the string resource named after the spec's name. The tag stores the
     * spec itself so that onCheckedChanged can recover it.
     */
    override fun showEntries(preferencesSpecs: List<PrefSpecs>) {
        for ( i in 0 until preferencesSpecs.size) {
            val option = RadioButton(context)
            val prefId = ResourceUtils.getResourceId(context, preferencesSpecs[i].name, "string")
            option.text = AppContextHolder.context.getString(prefId)
            option.setTag(R.id.account_tags_loginPreference, preferencesSpecs[i])
            loginPreferenceSelector.addView(option)
        }
    }

    /**
     * Every attach re-reads the stored preference. If it is not among the configured specs, no
     * button is checked and no check listener is set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (presenter.loginPreferenceRepository.get()).run {
            val idx = presenter.preferenceSpecs.indexOf(this)
            if (idx != -1) {
                presenter.view.insertEntry(idx, this)
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // checkedId identifies the newly checked button, and its tag holds the PrefSpecs attached
        // in showEntries.
        val newLoginPreference = group.findViewById<View>(checkedId).getTag(R.id.account_tags_loginPreference) as PrefSpecs
        presenter.run {
            handleEvent(preferenceChangeHandler.resolve(newLoginPreference, PreferenceAction.SelectAction))
        }
    }
}
