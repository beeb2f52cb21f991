/*
 * Declares one persisted switch for whether search offers suggestions.
 */
package ch.renlevio.jo.device.sharedpreferences

interface SearchPreferences {
    var searchWithSuggestions: Boolean
}
