/*
 * Export progress states; the activity shows a status label for each.
 */
package ch.renlevio.jo.app.bugreport

enum class BugReportProgressState {
    None,
    Exporting,
    Failed,
    Done
}
