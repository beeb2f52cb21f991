/*
 * One host list entry: the display name, a selection flag and the index reported on tap.
 */
package ch.renlevio.jo.app.login

data class AvailableHost(val hostName: String,
                         val isSelected: Boolean,
                         val itemIndex: Int)
