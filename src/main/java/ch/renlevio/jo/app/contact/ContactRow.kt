package ch.renlevio.jo.app.contact

/**
 * Sealed base type for every kind of row in the contact list.
 */
sealed class ContactRow
