/*
 * Plants the Timber tree built by FileLoggerTreeFactory with the pattern "logcat%g.log" and a log
 * directory. It writes about four megabytes of warnings and then one error. The rolled files must
 * be exactly three generations, each close to one megabyte. The newest must end with the
 * timestamped error line, and the oldest kept must start after the first line written.
 */
package ch.renlevio.jo.device.logging

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import timber.log.Timber

class FileLoggerTreeFactoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun uproot() {
        Timber.uprootAll()
    }

    @Test
    fun logLinesRollOverIntoAtMostThreeFilesOfOneMegabyte() {
        val directory = folder.root.resolve("log")
        Timber.plant(FileLoggerTreeFactory("logcat%g.log", directory.path).build())
        val filler = "x".repeat(1000)

        // 4000 lines of just over 1000 characters each are far more than three one-megabyte files
        // hold, forcing rollover and the loss of the oldest lines.
        repeat(4000) { Timber.tag("Sync").w("line %d %s", it, filler) }
        Timber.tag("Sync").e("last line")

        val logFiles = directory.listFiles { file -> file.name.endsWith(".log") }!!.map { it.name }.sorted()
        assertEquals(listOf("logcat0.log", "logcat1.log", "logcat2.log"), logFiles)
        directory.listFiles { file -> file.name.endsWith(".log") }!!.forEach { assertTrue(it.length() < 1024 * 1024 + 2048) } // the handler rolls over after the line that passes the limit
        val newest = directory.resolve("logcat0.log").readLines()
        assertTrue(newest.last().matches(Regex("""\d{4}-\d\d-\d\d \d\d:\d\d:\d\d\.\d{3} E/Sync: last line""")))
        val oldestKept = directory.resolve("logcat2.log").readLines().first()
        assertTrue(oldestKept.contains(" W/Sync: line "))
        assertTrue(!oldestKept.contains(" W/Sync: line 0 "))
    }
}
