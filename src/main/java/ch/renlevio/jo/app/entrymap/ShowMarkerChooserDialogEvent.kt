/*
 * Carries the marker types to show in the marker chooser dialog.
 */
package ch.renlevio.jo.app.entrymap

data class ShowMarkerChooserDialogEvent(val markerTypes: List<MapMarkerTypeInfo>)
