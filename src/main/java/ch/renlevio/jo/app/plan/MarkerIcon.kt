/*
 * Pairs a marker's uid and type with its x and y position in view coordinates.
 */
package ch.renlevio.jo.app.plan

data class MarkerIcon(val markerUid: String, val markerType: MarkerType, val xViewPosition: Float, val yViewPosition: Float)
