/*
 * Holds MIME type strings and bare file extensions used to classify entries by kind. The private
 * constants exist only to fill the public grouped arrays (video, word processing, spreadsheet,
 * archive, audio), which hold exact strings. isPicture and isAudio work differently: they test
 * only the top-level prefix, so they accept any subtype.
 */
package ch.renlevio.jo.app.entry

object MimeTypes {

    const val MIME_TYPE_APPLICATION_ZIP = "application/zip"

    const val MIME_TYPE_MS_OFFICE = "application/vnd.ms-office"

    const val MIME_TYPE_APPLICATION_VND_MS_EXCEL = "application/vnd.ms-excel"

    const val MIME_TYPE_APPLICATION_VND_MS_POWERPOINT = "application/vnd.ms-powerpoint"

    /**
     * The trailing slash makes isPicture match only types whose top-level part is exactly "image",
     * not "imagex/...".
     */
    const val MIME_TYPE_IMAGE_PREFIX = "image/"

    /**
     * The audio constants below are private and reach callers only through audioMimeTypes; isAudio
     * does not consult them.
     */
    private const val MIME_TYPE_AUDIO_VND_WAVE = "audio/vnd.wave"

    private const val MIME_TYPE_AUDIO_WAVE = "audio/wave"

    private const val MIME_TYPE_AUDIO_WAV = "audio/wav"

    private const val MIME_TYPE_AUDIO_X_WAV = "audio/x-wav"

    private const val MIME_TYPE_AUDIO_MP3 = "audio/mp3"

    private const val MIME_TYPE_AUDIO_MPEG = "audio/mpeg"

    private const val MIME_TYPE_AUDIO_X_AAC = "audio/x-aac"

    private const val MIME_TYPE_AUDIO_OGG = "audio/ogg"

    private const val MIME_TYPE_AUDIO_X_MS_WMA = "audio/x-ms-wma"

    private const val MIME_TYPE_VIDEO_MPEG = "video/mpeg"

    private const val MIME_TYPE_VIDEO_X_MSVIDEO = "video/x-msvideo"

    private const val MIME_TYPE_VIDEO_3GPP = "video/3gpp"

    private const val MIME_TYPE_VIDEO_X_MS_WMV = "video/x-ms-wmv"

    private const val MIME_TYPE_VIDEO_OGG = "video/ogg"

    private const val MIME_TYPE_APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT =
        "application/vnd.oasis.opendocument.text"

    private const val MIME_TYPE_APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT_TEMPLATE =
        "application/vnd.oasis.opendocument.text-template"

    private const val MIME_TYPE_APPLICATION_VND_WORDPERFECT = "application/vnd.wordperfect"

    private const val MIME_TYPE_APPLICATION_X_ABIWORD = "application/x-abiword"

    private const val MIME_TYPE_APPLICATION_VND_KDE_KWORD = "application/vnd.kde.kword"

    private const val MIME_TYPE_APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT =
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"

    private const val MIME_TYPE_APPLICATION_EXCEL = "application/excel"

    private const val MIME_TYPE_APPLICATION_X_EXCEL = "application/x-excel"

    private const val MIME_TYPE_APPLICATION_X_MSEXCEL = "application/x-msexcel"

    private const val MIME_TYPE_APPLICATION_X_RAR_COMPRESSED = "application/x-rar-compressed"

    private const val MIME_TYPE_APPLICATION_X_7Z_COMPRESSED = "application/x-7z-compressed"

    private const val MIME_TYPE_APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET =
        "application/vnd.oasis.opendocument.spreadsheet"

    const val MIME_TYPE_TEXT_PLAIN = "text/plain"

    const val MIME_TYPE_APPLICATION_MSWORD = "application/msword"

    const val MIME_TYPE_APPLICATION_PDF = "application/pdf"

    /**
     * Each array is built once when MimeTypes is first initialised, and every read returns that
     * same instance.
     */
    val videoMimeTypes = arrayOf(
        MIME_TYPE_VIDEO_MPEG,
        MIME_TYPE_VIDEO_X_MSVIDEO,
        MIME_TYPE_VIDEO_3GPP,
        MIME_TYPE_VIDEO_X_MS_WMV,
        MIME_TYPE_VIDEO_OGG
    )

    /**
     * Mixes the legacy Word type with OpenDocument text and template, WordPerfect, AbiWord, KWord
     * and OOXML word-processing types.
     */
    val wordDocumentMimeTypes = arrayOf(
        MIME_TYPE_APPLICATION_MSWORD,
        MIME_TYPE_APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT,
        MIME_TYPE_APPLICATION_VND_OASIS_OPENDOCUMENT_TEXT_TEMPLATE,
        MIME_TYPE_APPLICATION_VND_WORDPERFECT,
        MIME_TYPE_APPLICATION_X_ABIWORD,
        MIME_TYPE_APPLICATION_VND_KDE_KWORD,
        MIME_TYPE_APPLICATION_VND_OPENXMLFORMATS_OFFICEDOCUMENT_WORDPROCESSINGML_DOCUMENT,
    )

    /**
     * Several legacy Excel aliases are listed separately because each is a distinct string, so
     * "application/x-excel" matches only because it appears here.
     */
    val spreadSheetMimeTypes = arrayOf(
        MIME_TYPE_APPLICATION_EXCEL,
        MIME_TYPE_APPLICATION_X_EXCEL,
        MIME_TYPE_APPLICATION_X_MSEXCEL,
        MIME_TYPE_APPLICATION_VND_MS_EXCEL,
        MIME_TYPE_APPLICATION_VND_OASIS_OPENDOCUMENT_SPREADSHEET,
    )

    val archiveMimeTypes = arrayOf(
        MIME_TYPE_APPLICATION_ZIP,
        MIME_TYPE_APPLICATION_X_RAR_COMPRESSED,
        MIME_TYPE_APPLICATION_X_7Z_COMPRESSED,
    )

    /**
     * Narrower than isAudio. "audio/flac" passes isAudio but is not in this array.
     */
    val audioMimeTypes = arrayOf(
        MIME_TYPE_AUDIO_VND_WAVE,
        MIME_TYPE_AUDIO_WAVE,
        MIME_TYPE_AUDIO_WAV,
        MIME_TYPE_AUDIO_X_WAV,
        MIME_TYPE_AUDIO_MP3,
        MIME_TYPE_AUDIO_MPEG,
        MIME_TYPE_AUDIO_X_AAC,
        MIME_TYPE_AUDIO_OGG,
        MIME_TYPE_AUDIO_X_MS_WMA,
    )

    /**
     * Case-sensitive, so "image/png" returns true while "Image/PNG" and an empty string return
     * false.
     */
    fun isPicture(mimeType: String): Boolean {
        return mimeType.startsWith(MIME_TYPE_IMAGE_PREFIX)
    }

    /**
     * Uses a literal prefix rather than a constant, with the same case-sensitive rule as
     * isPicture.
     */
    fun isAudio(mimeType: String): Boolean {
        return mimeType.startsWith("audio/")
    }

    /**
     * Extensions carry no leading dot, so they compare against the text after the last '.' of a
     * file name.
     */
    const val EXT_DOC = "doc"
    const val EXT_DOCX = "docx"
    const val EXT_XLS = "xls"
    const val EXT_XLSX = "xlsx"
    const val EXT_PPT = "ppt"
    const val EXT_PPTX = "pptx"
}
