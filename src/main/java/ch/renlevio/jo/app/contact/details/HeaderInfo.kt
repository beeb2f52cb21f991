/*
 * A section title row; the adapter uses it for sticky headers and as a break where dividers stop.
 */
package ch.renlevio.jo.app.contact.details

data class HeaderInfo(val title: String) : DetailInfoRow()
