/*
 * Declares the project operations: paged masterplan lookup, checking for and saving plan files,
 * saving a masterplan PDF, loading items by uid, and requesting an access code by email.
 */
package ch.renlevio.jo.device.network.api

import ch.renlevio.jo.data.models.masterplan.PagedMasterplans
import ch.renlevio.jo.device.network.data.item.Item

interface RenlevioApi {

    fun getPagedMasterplans(projectUid: String, page: Int): PagedMasterplans?

    fun needsToDownloadPlan(planUid: String, planFilename: String): Boolean

    fun savePlan(planUid: String, planFilename: String): String

    fun saveMasterplanPdf(fileUid: String)

    fun getItems(projectUid: String, definitionUid: String, itemUids: List<String>): List<Item>

    fun requestAccessCodeByEmail(email: String)
}
