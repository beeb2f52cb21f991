package ch.renlevio.jo.app.contact

/**
 * A section header row in the contact list, holding its title text.
 */
internal data class ContactRowHeader(val title: String) : ContactRow()
