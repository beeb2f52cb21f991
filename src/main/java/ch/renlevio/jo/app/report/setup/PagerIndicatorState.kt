/*
 * Holds how many pager indicators to show and which one is selected.
 */
package ch.renlevio.jo.app.report.setup

data class PagerIndicatorState(val count: Int, val selectedIndex: Int)
