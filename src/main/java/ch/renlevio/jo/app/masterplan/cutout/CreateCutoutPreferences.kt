/*
 * Exposes two readable and writable flags for the cutout creation flow.
 */
package ch.renlevio.jo.app.masterplan.cutout

interface CreateCutoutPreferences {
    var skipCreateCutoutConfirmation: Boolean
    var createPinCutout: Boolean
}
