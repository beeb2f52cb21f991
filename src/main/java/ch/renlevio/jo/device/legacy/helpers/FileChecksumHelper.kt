/*
 * Computes a lowercase hex SHA-256 digest of a file by streaming it through a MessageDigest in
 * 1024-byte chunks. computeSha256 opens and closes the stream, and the private helpers read, hash
 * and format it. An empty file is reported through errorReporter, but its digest is still
 * returned.
 */
package ch.renlevio.jo.device.legacy.helpers

import java.io.FileInputStream
import java.security.MessageDigest

@Suppress("TooManyFunctions")
object FileChecksumHelper {
    private const val BYTE_MASK = 0xFF
    private const val ALGORITHM = "SHA-256"
    private const val BYTE_BUFFER_SIZE = 1024
    private const val LOG_CONTEXT = "computeSha256"

    /**
     * Replaceable reporter; reportEmptyFile reads it at each call, so a new value applies to later
     * checksums.
     */
    var errorReporter: ErrorReporter = ErrorReporterImpl()

    @JvmStatic
    @Suppress("MagicNumber")
    @Throws(java.security.NoSuchAlgorithmException::class)
    fun computeSha256(path: String): String? {
        var hash: String
        // FileInputStream throws FileNotFoundException for a missing path; use closes the stream
        // even if hashing throws.
        FileInputStream(path).use { fis -> hash = computeSha265FromInputStream(fis, path) }
        return hash
    }

    @Suppress("MagicNumber")
    private fun computeSha265FromInputStream(inputStream: FileInputStream, filePath: String): String =
        MessageDigest.getInstance(ALGORITHM).let {
            val bytesRead = readFileAndUpdateDigest(inputStream, it)
            if (bytesRead == 0L) {
                reportEmptyFile(filePath)
            }
            bytesToHexString(it.digest())
        }

    @Suppress("MagicNumber", "NestedBlockDepth")
    private fun readFileAndUpdateDigest(inputStream: FileInputStream, messageDigest: MessageDigest): Long {
        val byteBuffer = ByteArray(BYTE_BUFFER_SIZE)
        // Long so totals past Int.MAX_VALUE bytes don't overflow.
        var bytesRead = 0L
        var bytesInBuffer = 0

        // Loops until read returns -1 at end of stream; only positive counts are fed to the
        // digest.
        while (bytesInBuffer != -1) {
            bytesInBuffer = inputStream.read(byteBuffer)
            if (bytesInBuffer > 0) {
                messageDigest.update(byteBuffer, 0, bytesInBuffer)
                bytesRead += bytesInBuffer
            }
        }
        return bytesRead
    }

    private fun reportEmptyFile(path: String) {
        val emptyErrorMessage: String = getEmptyErrorMessage(path)
        errorReporter.reportError(
            e = IllegalArgumentException(emptyErrorMessage),
            logContext = LOG_CONTEXT,
            logMessage = null
        )
    }

    private fun getEmptyErrorMessage(path: String): String =
        "Attempt to compute $ALGORITHM from empty file (path: $path), this is most likely error."

    private fun bytesToHexString(messageDigestBytes: ByteArray): String =
        StringBuilder().apply {
            messageDigestBytes.forEach {
                append(byteToHexString(it))
            }
        }.toString()

    @Suppress("MagicNumber")
    private fun byteToHexString(b: Byte): String =
        String.format("%02x", BYTE_MASK and b.toInt())
}
