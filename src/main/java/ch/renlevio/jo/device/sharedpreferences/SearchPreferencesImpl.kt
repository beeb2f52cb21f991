/*
 * Keeps the search-suggestions switch in a separate preferences file for each user, and the switch
 * is on by default.
 */
package ch.renlevio.jo.device.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import ch.renlevio.jo.device.legacy.CurrentUserProvider

class SearchPreferencesImpl(applicationContext: Context, currentUserProvider: CurrentUserProvider) : SearchPreferences {

    /**
     * The username is read only once, at construction, so a different user needs a new instance;
     * for username u1 the file is SearchPreferences-u1.
     */
    private val searchPreferences: SharedPreferences = applicationContext.getSharedPreferences(SEARCH_PREFERENCES_NAME + "-" + currentUserProvider.getCurrentUser().username, 0)

    override var searchWithSuggestions: Boolean
        get() = searchPreferences.getBoolean(SEARCH_WITH_SUGGESTIONS, true)
        set(value) {
            searchPreferences.edit().putBoolean(SEARCH_WITH_SUGGESTIONS, value).apply()
        }

    companion object {
        private const val SEARCH_PREFERENCES_NAME = "SearchPreferences"
        private const val SEARCH_WITH_SUGGESTIONS = "SearchWithSuggestions"
    }
}
