/*
 * Supplies data for the contact screens: recent contact cards, either overall or for one project
 * uid, and contact row lists in a given sort order, either overall or per project.
 */
package ch.renlevio.jo.app.contact

import ch.renlevio.jo.app.contact.recent.RecentContactCard

interface ContactRowsProvider {
    fun provideRecentContactCards(): List<RecentContactCard>
    fun provideProjectRecentContactCards(projectUid: String): List<RecentContactCard>
    fun provideAllProjectContactsAsRecentContactCards(projectUid: String): List<RecentContactCard>
    fun provideProjectContactRows(projectUid: String, sortOrder: ContactsSortOrder): List<ContactRow>
    fun provideContactRows(sortOrder: ContactsSortOrder): List<ContactRow>
}
