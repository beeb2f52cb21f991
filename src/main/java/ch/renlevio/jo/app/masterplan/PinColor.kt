/*
 * Wraps a pin color held as a hex color string.
 */
package ch.renlevio.jo.app.masterplan

data class PinColor(val hexColor: String)
