/*
 * Holds one thumbnail's image path, owning entry uid, optional media uid and selection flag.
 */
package ch.renlevio.jo.app.photoedit

data class ImageThumbnail(var imageFilePath: String, val entryUid: String, var mediaUid: String?, var isSelected: Boolean)
