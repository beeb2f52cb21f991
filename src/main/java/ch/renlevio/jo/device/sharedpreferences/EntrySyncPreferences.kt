/*
 * Declares sync-related flags: three can be written, and syncActive can only be read.
 */
package ch.renlevio.jo.device.sharedpreferences

interface EntrySyncPreferences {
    var profileChanged: Boolean
    var profileChangedFromSyncSettings: Boolean
    var syncOnMobileConnectionAllowed: Boolean
    val syncActive: Boolean
}
