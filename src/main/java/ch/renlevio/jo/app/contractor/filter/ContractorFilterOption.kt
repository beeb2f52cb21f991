/*
 * Holds one filter choice's display label and its mutable selected flag.
 */
package ch.renlevio.jo.app.contractor.filter

data class ContractorFilterOption(val label: String, var checked: Boolean)
