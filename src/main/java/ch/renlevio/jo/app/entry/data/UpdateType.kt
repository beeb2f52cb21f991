/*
 * Enumerates three update kinds: UPLOAD, DOWNLOAD and NONE.
 */
package ch.renlevio.jo.app.entry.data

enum class UpdateType {
    UPLOAD,

    DOWNLOAD,

    NONE
}
