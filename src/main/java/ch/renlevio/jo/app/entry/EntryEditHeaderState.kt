/*
 * Two header states, New and Edit, as singleton objects carrying no data.
 */
package ch.renlevio.jo.app.entry

sealed class EntryEditHeaderState {
    object New : EntryEditHeaderState()
    object Edit : EntryEditHeaderState()
}
