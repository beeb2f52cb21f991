/*
 * Supplies, as a read-only property, the breadcrumb text used for a new entry.
 */
package ch.renlevio.jo.device.entry

interface NewEntryStringProvider {
    val newEntryBreadcrumb: String
}
