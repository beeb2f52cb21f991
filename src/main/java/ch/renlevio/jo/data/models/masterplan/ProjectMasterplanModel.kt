/*
 * Ties a masterplan item to a project with favorite flag and status, and derives a display title.
 */
package ch.renlevio.jo.data.models.masterplan

class ProjectMasterplanModel(
        var documentId: String?,
        var uid: String?,
        var masterplan: MasterplanItem,
        var projectUid: String,
        var isFavorite: Boolean,
        var status: MasterplanStatus
) {
    /**
     * Uses a non-empty description, else the file name; throws only when both give nothing.
     */
    fun getTitle(): String {
        return (if (masterplan.description != null && masterplan.description!!.isNotEmpty())
            masterplan.description
        else
            masterplan.file.name) ?: throw IllegalStateException("Masterplan without file.")
    }
}
