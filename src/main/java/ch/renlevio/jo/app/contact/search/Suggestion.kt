/*
 * Pairs a contact's uid with a suggested value for that contact.
 */
package ch.renlevio.jo.app.contact.search

data class Suggestion(
    val contactUid: String,
    val value: String
)
