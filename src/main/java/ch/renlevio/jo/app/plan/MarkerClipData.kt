/*
 * Drag payload naming the marker type and, optionally, an existing marker's uid.
 */
package ch.renlevio.jo.app.plan

data class MarkerClipData(val markerType: MarkerType, val markerUid: String? = null)
