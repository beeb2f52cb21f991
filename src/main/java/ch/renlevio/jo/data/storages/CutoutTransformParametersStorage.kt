/*
 * Declares storage for cutout transform parameters; removal is split into inactivating single
 * records and a bulk delete of inactive ones.
 */
package ch.renlevio.jo.data.storages

import ch.renlevio.jo.app.masterplan.cutout.CutoutTransformParameters

interface CutoutTransformParametersStorage {
    /**
     * Saving may return null, so callers must handle a missing result.
     */
    fun saveCutoutTransformParameters(cutoutTransformParameters: CutoutTransformParameters): CutoutTransformParameters?

    fun getCutoutTransformParameters(parametersUid: String): CutoutTransformParameters?

    fun inactivateCutoutTransformParameters(cutoutTransformParameters: CutoutTransformParameters)

    fun deleteInactiveCutoutTransformParameters()
}
