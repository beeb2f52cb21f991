/*
 * Two states for the contacts sort dialog: displayed or hidden.
 */
package ch.renlevio.jo.app.contact

enum class SortContactsDialogState {
    Displayed,
    Hidden
}
