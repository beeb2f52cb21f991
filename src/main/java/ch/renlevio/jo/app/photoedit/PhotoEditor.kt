/*
 * Edits one photo at a time and saves the result back to media storage. A caller first calls
 * initForExistingMedia or initForNewMedia to set the media under edit, then persistMediaChanges,
 * then finishEditing to delete any temporary file and clear that state. If there are edit
 * operations, the edited bitmap is written to a new temporary file and the EXIF location is copied
 * from the source; otherwise the source file (possibly null) is used as is. Media with status 1 is
 * updated in place; media with any other status gets a new linked MediaModel, and the original is
 * marked with status 3. In both cases the parent entry's sync state is then refreshed.
 */
package ch.renlevio.jo.app.photoedit

import ch.renlevio.jo.app.photoedit.operation.model.PhotoEditOperation
import ch.renlevio.jo.app.photoedit.utilities.file.EditedPhotoFileHandler
import ch.renlevio.jo.app.photoedit.utilities.file.ExifHandler
import ch.renlevio.jo.data.models.EntryModel
import ch.renlevio.jo.data.models.MediaModel
import ch.renlevio.jo.data.storages.EntryStorageLegacy
import ch.renlevio.jo.data.storages.MediaStorage
import ch.renlevio.jo.device.common.AspectRatio
import ch.renlevio.jo.device.common.EntrySyncStateManager
import ch.renlevio.jo.device.common.MediaModelFactory
import ch.renlevio.jo.device.legacy.helpers.MiscUtils
import java.io.File
import java.util.UUID

class PhotoEditor(
    private val mediaStorage: MediaStorage,
    private val entryStorage: EntryStorageLegacy,
    private val editedPhotoFileHandler: EditedPhotoFileHandler,
    private val entrySyncStateManager: EntrySyncStateManager,
    private val mediaModelFactory: MediaModelFactory,
    private val exifHandler: ExifHandler
) {

    /**
     * Null until one of the init calls sets it, and set back to null by finishEditing;
     * getInitialized reports whether it is set.
     */
    private var mediaModel: MediaModel? = null
    /**
     * Set only by initForNewMedia. It is the edit source in that mode and is deleted by
     * finishEditing; for existing media it stays null, so the source path comes from storage.
     */
    private var temporaryFileForNewMedia: File? = null

    fun getInitialized(): Boolean = (mediaModel != null)

    fun getMediaUnderEdit(): MediaModel? = mediaModel

    /**
     * Stores the looked-up model as the media under edit and returns its absolute file path, so
     * the caller can load the image.
     */
    fun initForExistingMedia(mediaUid: String): String? {
        val mediaModel = mediaStorage.getByUid(mediaUid)
        val imageFilePath = mediaStorage.getAbsoluteFilePath(mediaModel)

        this.mediaModel = mediaModel

        return imageFilePath
    }

    /**
     * Builds a JPEG MediaModel for the given entry from the temporary file and returns the same
     * path it was given.
     */
    fun initForNewMedia(
        temporaryFilePath: String,
        entryUid: String
    ): String {
        val temporaryFileForNewMedia = File(temporaryFilePath)

        val mediaUnderEdit = mediaModelFactory.createMediaModel(entryUid, temporaryFileForNewMedia, IMAGE_JPG)
        this.mediaModel = mediaUnderEdit
        this.temporaryFileForNewMedia = temporaryFileForNewMedia

        return temporaryFilePath
    }

    fun finishEditing() {
        cleanExistingTemporaryFile()
        mediaModel = null
        temporaryFileForNewMedia = null
    }

    /**
     * Fails unless an init call came first. It resolves the file to save, then either updates the
     * media in place or creates a copy, and always finishes by updating the parent entry.
     */
    fun persistMediaChanges(operations: List<PhotoEditOperation>, targetAspectRatio: AspectRatio) {
        val originalMedia = ensureMediaModel()

        val newFileForMediaModel: File? = getNewFileForMediaModel(
            originalMedia,
            operations,
            temporaryFileForNewMedia,
            targetAspectRatio
        )

        // status 1: media not yet uploaded, so it can be edited in place
        if (originalMedia.status != 1) {
            // The copy is saved first so its uid exists before the original is made to point at
            // it.
            val savedNewMedia = createAndSaveNewMediaCopy(originalMedia, newFileForMediaModel)
            markOriginalMediaAsReplaced(originalMedia, savedNewMedia.uid)
        } else {
            updateFilesState(newFileForMediaModel, originalMedia)
        }
        updateParentEntry(originalMedia)
    }

    /**
     * error() throws IllegalStateException. The second null check is still needed because
     * mediaModel is a mutable property and cannot be smart-cast.
     */
    private fun ensureMediaModel(): MediaModel {
        if (!getInitialized()) {
            error("Trying to persist media before initializing PhotoEditor.")
        }
        return mediaModel ?: throw IllegalAccessException("MediaModel not present in initialized state.")
    }

    private fun getNewFileForMediaModel(
        originalMedia: MediaModel,
        operations: List<PhotoEditOperation>,
        sourceFile: File?,
        targetAspectRatio: AspectRatio
    ): File? {
        // With no operations no bitmap is written. For existing media sourceFile is null, so an
        // in-place save passes a null file and leaves the stored file untouched.
        return if (operations.isNotEmpty()) {
            storeModifiedBitmapIntoTemporaryFile(sourceFile, originalMedia, operations, targetAspectRatio)
        } else {
            sourceFile
        }
    }

    private fun createAndSaveNewMediaCopy(originalMedia: MediaModel, newAttachmentFile: File?): MediaModel {
        val newMediaModel = createNewMediaModelFrom(originalMedia, newAttachmentFile)
        // Links the copy back to the media it was derived from.
        newMediaModel.uidOfOriginalMediaModel = originalMedia.uid
        return mediaStorage.saveModel(newMediaModel, newAttachmentFile)
    }

    private fun markOriginalMediaAsReplaced(originalMedia: MediaModel, newMediaUid: String) {
        originalMedia.uidOfEditedMediaModel = newMediaUid
        // The original keeps its file (null is passed) but now points forward to the edited copy.
        originalMedia.status = 3
        mediaStorage.saveModel(originalMedia, null)
    }

    private fun updateParentEntry(originalMedia: MediaModel) {
        val parentEntry: EntryModel = entryStorage.getByUid(originalMedia.entryUid)
        entrySyncStateManager.updateEntrySyncState(parentEntry)
    }

    private fun storeModifiedBitmapIntoTemporaryFile(
        sourceFile: File?,
        originalMedia: MediaModel,
        operations: List<PhotoEditOperation>,
        targetAspectRatio: AspectRatio
    ): File {
        val sourceBitmapPath = getSourceBitmapPath(sourceFile, originalMedia)
        val targetFilePath =
            editedPhotoFileHandler.saveEditedPhotoIntoTemporaryFile(operations, targetAspectRatio, sourceBitmapPath)
        // The location is copied after the edited file exists, because the edited bitmap is
        // written to a new file.
        exifHandler.copyExifLocation(File(sourceBitmapPath), File(targetFilePath))
        return File(targetFilePath)
    }

    private fun getSourceBitmapPath(sourceFile: File?, originalMedia: MediaModel): String {
        return if (sourceFile != null) {
            sourceFile.absolutePath
        } else {
            mediaStorage.getAbsoluteFilePath(originalMedia)
        }
    }

    private fun updateFilesState(
        newFile: File?,
        newMedia: MediaModel
    ) {
        // The old file and thumbnail are removed only when there is a replacement. The hash is
        // cleared because it described the old content.
        if (newFile != null) {
            mediaStorage.removeFileAndThumbnail(newMedia, false)
            newMedia.sha256 = null
        }

        mediaStorage.saveModel(newMedia, newFile)
    }

    private fun createNewMediaModelFrom(sourceMedia: MediaModel, newAttachmentFile: File?): MediaModel {
        val newMediaModel = MediaModel()
        newMediaModel.uid = MiscUtils.generate_uid()
        newMediaModel.entryUid = sourceMedia.entryUid
        newMediaModel.status = 1
        newMediaModel.mimetype = IMAGE_JPG
        newMediaModel.offlineUid = UUID.randomUUID().toString()
        newMediaModel.infoCreatedAt = sourceMedia.infoCreatedAt
        newMediaModel.infoCreatedAtAsString = sourceMedia.infoCreatedAtAsString
        newMediaModel.infoFileSize = sourceMedia.infoFileSize
        newMediaModel.infoName = sourceMedia.infoName
        // The source hash is reused only when no new file is attached, which means the content has
        // not changed.
        newMediaModel.sha256 = getSha256ForNewMediaModel(newAttachmentFile, sourceMedia)
        return newMediaModel
    }

    private fun getSha256ForNewMediaModel(newAttachmentFile: File?, sourceMedia: MediaModel): String? {
        val newSha =
            if (newAttachmentFile == null) {
                sourceMedia.sha256
            } else {
                null
            }
        return newSha
    }

    private fun cleanExistingTemporaryFile() {
        // Safe calls are used because the field is null for existing media.
        if (temporaryFileForNewMedia?.exists() == true) {
            temporaryFileForNewMedia?.delete()
        }
    }

    companion object {
        internal const val IMAGE_JPG = "image/jpg"
    }
}
