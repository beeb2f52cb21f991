/*
 * Groups the line, text and size measures used to draw a cake diagram.
 */
package ch.renlevio.jo.app.report.view

data class CakeDiagramStyle(
    val legendLineStrokeWidth: Float,
    val legendTextSize: Float,
    val cakeDiameter: Int,
    val legendLineLength: Int,
    val legendLinePadding: Int,
    val legendTextDistance: Int
)
