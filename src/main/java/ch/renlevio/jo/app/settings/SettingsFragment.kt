/*
 * Builds the settings list from an XML preference resource and wires its entries: two switches
 * read and write injected preference stores, one entry opens the customer service screen, one
 * shows the version name, and the sync entry is re-keyed to the current user's storage key and
 * kept in step with the view model. Dependencies are injected in onAttach before any preference is
 * built. The view model pushes sync frequency values through LiveData and listens for stored
 * changes only between onResume and onPause.
 */
package ch.renlevio.jo.app.settings

import android.content.Context
import android.os.Bundle

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.livedata.LiveDataObserver
import ch.renlevio.jo.app.masterplan.cutout.CreateCutoutPreferences
import ch.renlevio.jo.device.legacy.helpers.ViewModelFactory
import ch.renlevio.jo.device.login.VersionNameProvider
import ch.renlevio.jo.device.sharedpreferences.SearchPreferences
import ch.renlevio.jo.feature.FeatureToggle

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class SettingsFragment : PreferenceFragmentCompat() {

    private companion object {
        private const val SEARCH_SUGGESTIONS_PREFERENCE_KEY = "search_with_suggestions"
        private const val CREATE_PIN_CUTOUT_PREFERENCE_KEY = "create_cutouts_preference"
        private const val CUSTOMER_SERVICE_PREFERENCE_KEY = "customer_service"
        private const val VERSION_PREFERENCE_KEY = "version"
        private const val SYNC_PREFERENCE_KEY = "pref_sync"
    }

    @Inject
    lateinit var searchPreferences: SearchPreferences

    @Inject
    lateinit var createCutoutPreferences: CreateCutoutPreferences

    @Inject
    lateinit var versionNameProvider: VersionNameProvider

    @Inject
    lateinit var featureToggle: FeatureToggle

    @Inject
    lateinit var viewModelFactory: dagger.Lazy<ViewModelFactory<SettingsViewModel>>

    /**
     * Created on first access, which is the re-keying at the start of onCreatePreferences, so
     * injection must already have happened by then.
     */
    private val viewModel by lazy {
        viewModelFactory.get().get(this)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the lateinit fields are set before the
        // fragment's creation callbacks use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences)
        // Must run before connectViewModel: later lookups of the sync entry use the view model's
        // key, which only matches the entry after this rename.
        changePreferenceKeyInView()
        initSearchSuggestionsPreference()
        initPinCutoutPreference()
        initCustomerServicePreference()
        loadVersionNumber()
        connectViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Starting also pushes the current stored frequency, so the list shows fresh data each
        // time the screen comes back.
        viewModel.startListeningToPreferenceChanges()
    }

    override fun onPause() {
        viewModel.stopListeningToPreferenceChanges()
        super.onPause()
    }

    // Binds the sync preference to the storage key of the current user
    private fun changePreferenceKeyInView() {
        preferenceScreen.findPreference<Preference>(SYNC_PREFERENCE_KEY)?.key = viewModel.syncFrequencyKey
    }

    private fun initSearchSuggestionsPreference() {
        preferenceScreen.findPreference<SwitchPreferenceCompat>(SEARCH_SUGGESTIONS_PREFERENCE_KEY).apply {
            this?.isVisible = true
            this?.isChecked = searchPreferences.searchWithSuggestions
            this?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue: Any ->
                    searchPreferences.searchWithSuggestions = newValue as Boolean
                    // Returning true lets the switch keep its new state; the value is a Boolean
                    // because a switch reports its checked state.
                    true
                }
        }
    }

    private fun initPinCutoutPreference() {
        preferenceScreen.findPreference<SwitchPreferenceCompat>(CREATE_PIN_CUTOUT_PREFERENCE_KEY).apply {
            this?.isChecked = createCutoutPreferences.skipCreateCutoutConfirmation
            this?.onPreferenceChangeListener =
                Preference.OnPreferenceChangeListener { _, newValue: Any ->
                    createCutoutPreferences.skipCreateCutoutConfirmation = newValue as Boolean
                    true
                }
        }
    }

    private fun initCustomerServicePreference() {
        preferenceScreen.findPreference<Preference>(CUSTOMER_SERVICE_PREFERENCE_KEY).apply {
            this?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
                startActivity(CustomerServiceActivity.getStartIntent(requireContext()))
                true
            }
        }
    }

    private fun loadVersionNumber() {
        preferenceScreen.findPreference<Preference>(VERSION_PREFERENCE_KEY).let {
            it?.summary = versionNameProvider.provideVersionName()
        }
    }

    /**
     * The value serves both as an index into the entries and, as text, as the selected entry
     * value; for example 2 shows entries[2] as the summary and selects the value "2". A value
     * outside the entries range throws.
     */
    private fun onSyncFrequencyValueChanged(value: Int) {
        findSyncFrequencyPreference().apply {
            summary = entries[value]
            setValue(value.toString())
        }
    }

    private fun findSyncFrequencyPreference(): ListPreference {
        // Throws if the screen has no preference under the view model's key, or if that preference
        // is not a ListPreference.
        return preferenceScreen.findPreference<Preference>(viewModel.syncFrequencyKey) as ListPreference
    }

    private fun connectViewModel() {
        // Observes with the host activity as lifecycle owner, so this fragment must be hosted by
        // SettingsActivity or the cast fails.
        viewModel.syncFrequencyValue.observe((activity as SettingsActivity), LiveDataObserver {
            onSyncFrequencyValueChanged(it)
        })
    }
}
