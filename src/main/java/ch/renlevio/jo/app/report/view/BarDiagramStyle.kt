package ch.renlevio.jo.app.report.view

/**
 * Holds all numbers needed for styling.
 * All style based configuration parameters must be read from resources and passed here.
 */
data class BarDiagramStyle(
        val axisLineThickness: Float,
        val gridLineThickness: Float,
        val diagramAreaHorizontalPadding: Float,
        val valueLegendTextSize: Float,
        val labelTextSize: Float,
        val axisLabelTextSize: Float,
        val axisColor: Int,
        val gridLineColor: Int,

        val barThickness: Float,
        val barTopMargin: Float,
        val barBottomMargin: Float,
        val gridOvershootLeft: Float,
        val gridOvershootBottom: Float,
        val barLabelBottomPadding: Float,
        val barLabelLeftPadding: Float,
        val segmentValueDistance: Float,
        val xAxisValueDistance: Float,
        val xAxisLabelDistance: Float,
        val yAxisLabelDistance: Float
)
