/*
 * Derives the directory setting from the project list. It is shown only when some project enables
 * it and the user is not a contractor.
 */
package ch.renlevio.jo.app.contact.preference

import ch.renlevio.jo.device.network.data.Project

class ContactPreferencesUpdater(private val contactPreferences: ContactPreferences) {

    fun updateContactDirectoryVisibility(projectList: List<Project>?, isContractor: Boolean) {
        // A null or empty list counts as disabled.
        val hasContactDirectoryEnabled = projectList?.any { it.isContactDirectoryEnabled } ?: false
        contactPreferences.setDisplayContactsDirectory(hasContactDirectoryEnabled && !isContractor)
    }

}
