/*
 * Holds the display data for a recent contact card and derives its full name and initials.
 */
package ch.renlevio.jo.app.contact.recent

data class RecentContactCard(
    val contactUid: String,
    val firstName: String,
    val lastName: String,
    val function: String,
    val company: String,
) {
    val fullName: String
        get() = "$firstName $lastName"

    val initials: String
        get() {
            // Blank names add nothing: firstName "anna" and lastName "" give initials "A" and
            // fullName "anna ".
            val firstLetter = firstName.firstOrNull()?.uppercaseChar()
            val firstStringOfList = lastName.firstOrNull()?.uppercaseChar()
            return "${firstLetter ?: ""}${firstStringOfList ?: ""}"
        }
}
