/*
 * Records through ExtAudioRecorder while Robolectric's ShadowAudioRecord feeds it a repeating
 * four-sample pattern. The test then reads the written file back and checks its 44-byte WAV header
 * against both the payload and the recorder's reported duration. Each read sleeps 5 ms so
 * recording takes real time, and the test stops only once duration has reached 100 ms.
 */
package ch.renlevio.jo.device.entry.attachments

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExtAudioRecorderTest {

    @get:Rule
    val folder = TemporaryFolder()

    // A microphone whose loudest sample is -1200
    private val samples = shortArrayOf(100, -1200, 700, 0)

    @After
    fun clearSource() {
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun recordingWritesSamplesBehindAWavHeaderThatMatchesThem() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                Thread.sleep(5)
                // Fills each requested slice by cycling through the samples, so the stream begins
                // 100, -1200, 700, 0.
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = samples[i % samples.size]
                return sizeInShorts
            }
        })
        val file = folder.newFile("memo.wav")
        val recorder = ExtAudioRecorder.createInstance()
        recorder.setOutputFile(file.absolutePath)
        recorder.prepare()
        recorder.start()
        // duration is in milliseconds. Waiting for 100 guarantees at least a tenth of a second of
        // payload, which is checked further down.
        while (recorder.duration < 100) Thread.sleep(10)
        recorder.stop()
        // the loudest level is handed out once
        assertEquals(1200, recorder.maxAmplitude)
        assertEquals(0, recorder.maxAmplitude)
        recorder.release()

        val bytes = file.readBytes()
        val header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Everything after the 44-byte header is sample data.
        val payloadSize = bytes.size - 44
        assertEquals("RIFF", String(bytes, 0, 4))
        // The RIFF chunk size leaves out the 8 bytes of the "RIFF" tag and the size field itself.
        assertEquals(bytes.size - 8, header.getInt(4))
        assertEquals("WAVEfmt ", String(bytes, 8, 8))
        assertEquals(16, header.getInt(16))
        assertEquals(1.toShort(), header.getShort(20)) // PCM
        assertEquals(1.toShort(), header.getShort(22)) // mono
        val sampleRate = header.getInt(24)
        // Mono 16-bit audio takes 2 bytes per frame, so a sample rate r gives a byte rate of 2r.
        assertEquals(sampleRate * 2, header.getInt(28)) // bytes per second
        assertEquals(2.toShort(), header.getShort(32)) // bytes per frame
        assertEquals(16.toShort(), header.getShort(34))
        assertEquals("data", String(bytes, 36, 4))
        assertEquals(payloadSize, header.getInt(40))
        // Duration is payload × 1000 / byte rate. For example, 3200 bytes at 16000 bytes per
        // second give 200 ms.
        assertEquals(payloadSize * 1000L / (sampleRate * 2), recorder.duration)
        assertTrue(payloadSize >= sampleRate * 2 / 10)
        // The first four little-endian samples match the pattern, so the data starts at the very
        // beginning of the source's output.
        assertEquals(samples.toList(), (0 until 4).map { header.getShort(44 + 2 * it) })
    }
}
