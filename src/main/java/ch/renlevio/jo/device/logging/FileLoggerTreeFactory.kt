package ch.renlevio.jo.device.logging

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.FileHandler
import java.util.logging.Formatter
import java.util.logging.Level
import java.util.logging.LogRecord
import timber.log.Timber

// Timber tree writing into rolling files; "%g" in the pattern is the generation, 0 being the newest
class FileLoggerTreeFactory(private val fileNamePattern: String, private val directoryPath: String) {

    fun build(): Timber.Tree {
        File(directoryPath).mkdirs()
        val handler = FileHandler("$directoryPath/$fileNamePattern", SIZE_LIMIT_BYTES, FILE_COUNT, true).apply {
            formatter = LineFormatter()
        }
        return FileLoggerTree(handler)
    }

    private class FileLoggerTree(private val handler: FileHandler) : Timber.DebugTree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Timber has already appended the stack trace of t to the message
            handler.publish(LogRecord(Level.INFO, "${priorityLetter(priority)}/$tag: $message"))
            handler.flush()
        }

        private fun priorityLetter(priority: Int) = when (priority) {
            Log.VERBOSE -> 'V'
            Log.DEBUG -> 'D'
            Log.INFO -> 'I'
            Log.WARN -> 'W'
            Log.ERROR -> 'E'
            else -> 'A'
        }
    }

    // Called by the handler under its lock, so the date format is not shared between threads
    private class LineFormatter : Formatter() {
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US)

        override fun format(record: LogRecord): String = "${dateFormat.format(Date(record.millis))} ${record.message}\n"
    }

    companion object {
        private const val SIZE_LIMIT_BYTES = 1024 * 1024
        private const val FILE_COUNT = 3
    }
}
