/*
 * Holds host names for a picker plus the index of the selected one.
 */
package ch.renlevio.jo.device.login

data class HostsSelection(val hosts: List<CharSequence>, val selectedHost: Int)
