package ch.renlevio.jo

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.io.FileOutputStream

/**
 * Plays Android's part for the app under Robolectric: launches an activity, starts what the app starts, hands results
 * back to the caller when an activity finishes, and runs the main looper while the app's background work goes on.
 * With [shots] set, each screen it shows is saved there as a PNG.
 */
class AppHost(private val shots: File? = null) {
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val requests = HashMap<Activity, Intent>()
    private var shotCount = 0

    /** The intents the app sent to other apps (choosers, views, mail), oldest first. */
    val sentOutside = ArrayList<Intent>()

    val current: Activity get() = stack.last().get()

    fun launch(activityClass: Class<out Activity>, intent: Intent? = null): Activity {
        start(
            intent ?: Intent(RuntimeEnvironment.getApplication(), activityClass)
                .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        )
        return current
    }

    /** Runs the app until [done] holds for the activity on top, following started and finished activities. */
    fun until(timeoutMillis: Long = 60_000, done: (Activity) -> Boolean): Activity {
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            step()
            if (stack.isNotEmpty() && done(current)) return current
            check(System.currentTimeMillis() < end) { "timed out; on top: ${stack.lastOrNull()?.get()}" }
            Thread.sleep(20)
        }
    }

    /** Runs the app for [millis], e.g. to let a screen fill with what was loaded in the background. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        until(millis + 1_000) { System.currentTimeMillis() >= end }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> waitFor(activityClass: Class<T>, timeoutMillis: Long = 60_000): T =
        until(timeoutMillis) { activityClass.isInstance(it) && !it.isFinishing } as T

    fun shot(name: String = current.javaClass.simpleName) {
        val dir = shots ?: return
        shadowOf(Looper.getMainLooper()).idle()
        val root = current.window.decorView
        if (root.width == 0 || root.height == 0) return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        dir.mkdirs()
        val file = File(dir, "%02d-%s.png".format(++shotCount, name))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }

    private fun step() {
        if (stack.isEmpty()) return
        val top = current
        val started = shadowOf(top).nextStartedActivityForResult
        if (started != null && started.intent.component != null) {
            if (started.requestCode >= 0) requests[top] = started.intent
            stack.last().pause().stop()
            start(started.intent)
            return
        }
        if (started != null) sentOutside += started.intent
        if (top.isFinishing && stack.size > 1) {
            val finished = stack.removeAt(stack.size - 1)
            val resultCode = shadowOf(top).resultCode
            val data = shadowOf(top).resultIntent
            finished.pause().stop().destroy()
            val below = stack.last()
            requests.remove(below.get())?.let { shadowOf(below.get()).receiveResult(it, resultCode, data) }
            below.restart().start().resume()
            shot()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Robolectric.buildActivity(activityClass, intent).setup()
        shot()
    }
}
