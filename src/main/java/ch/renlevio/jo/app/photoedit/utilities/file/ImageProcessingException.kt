package ch.renlevio.jo.app.photoedit.utilities.file

/**
 * Thrown when an edited photo cannot be computed from its source bitmap.
 */
class ImageProcessingException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
