/*
 * Creates the fragments for the data, map and attachments tabs.
 */
package ch.renlevio.jo.app.entry

interface EntryTabFragmentFactory {
    fun createDataFragment(): EntryTabFragment
    fun createMapFragment(): EntryTabFragment
    fun createAttachmentsFragment(): EntryTabFragment
}
