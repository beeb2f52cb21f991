/*
 * Names the three setup pages, in the order of the adapter's page indices 0, 1 and 2.
 */
package ch.renlevio.jo.app.report.setup

enum class ReportSetupPage {
    ReportFilter,
    ReportType,
    ReportProperty,
}
