/*
 * Lists the selectable tabs, plus None for when no tab is selected.
 */
package ch.renlevio.jo.app.masterplan.bottomsheet

enum class SelectedTab {
    EntryData,
    Attachments,
    Cutouts,
    None
}
