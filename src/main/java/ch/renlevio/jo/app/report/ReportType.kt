/*
 * Report kinds; Cake selects the single-page cake layout, anything else the bar layout.
 */
package ch.renlevio.jo.app.report

enum class ReportType {
    Cake,
    Bar;
}
