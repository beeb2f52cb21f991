/*
 * Holds the report type, optional names and dimensions for one definition uid.
 */
package ch.renlevio.jo.app.report

data class DefinitionReport(
    val definitionUid: String,
    val type: ReportType,
    val name: String?,
    val secondaryAxisName: String?,
    val dimensions: List<ReportDimension>
)
