/*
 * Checks that the map tile chooser reports a tile only for a tap, not for a drag or a pinch. A
 * 1000 by 1000 view is built and laid out, and a listener records every tile callback. Then
 * hand-made multi-touch events are fed straight to its touch handler.
 */
package ch.renlevio.jo.app.entrymap

import android.app.Application
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapViewTileChooserTest {

    /**
     * Both listener callbacks add to this list, so a single entry after a tap means only one
     * callback fired.
     */
    private val chosen = mutableListOf<Pair<Int, Int>>()

    private val chooser = MapViewTileChooser(RuntimeEnvironment.getApplication()).apply {
        setImageBitmap(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888), 2, 2)
        setOnMapViewTileChooserListener(object : OnMapViewTileChooserListener {
            override fun OnTileMarked(posX: Int, posY: Int) { chosen += posX to posY }
            override fun OnTileSelected(posX: Int, posY: Int) { chosen += posX to posY }
        })
        // Measuring and laying out with exact specs gives the detached view a real 1000 by 1000
        // size for the touch coordinates.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 1000)
    }

    /**
     * Advanced by 20 ms for each event so that event times keep increasing.
     */
    private var time = 0L

    /** Sends an event with the fingers at [points]; [pointerIndex] is the finger that goes down or up. */
    private fun touch(action: Int, vararg points: Pair<Float, Float>, pointerIndex: Int = 0) {
        time += 20
        // Pointer ids equal their index in points, so a finger keeps its id only while the fingers
        // before it stay down.
        val properties = points.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = points.map { MotionEvent.PointerCoords().apply { x = it.first; y = it.second; pressure = 1f; size = 1f } }
        // The pointer index is shifted into the action's index bits; for plain ACTION_DOWN, MOVE
        // and UP it stays 0 and leaves the action unchanged.
        val event = MotionEvent.obtain(0, time, action or (pointerIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            points.size, properties.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0x1002, 0)
        // onTouch is called directly rather than through the view's dispatch.
        chooser.onTouch(chooser, event)
        // Returns the event to the pool once the handler is done with it.
        event.recycle()
    }

    @Test
    fun onlyATapChoosesTheTileUnderTheFinger() {
        touch(MotionEvent.ACTION_DOWN, 250f to 250f)
        touch(MotionEvent.ACTION_UP, 250f to 250f)
        assertEquals(listOf(0 to 0), chosen)

        touch(MotionEvent.ACTION_DOWN, 750f to 250f)
        // The finger travels 300 px left and 300 px down before lifting, far enough to count as a
        // drag.
        touch(MotionEvent.ACTION_MOVE, 600f to 400f)
        touch(MotionEvent.ACTION_MOVE, 450f to 550f)
        touch(MotionEvent.ACTION_UP, 450f to 550f)
        assertEquals("a drag chooses no tile", listOf(0 to 0), chosen)

        touch(MotionEvent.ACTION_DOWN, 400f to 500f)
        // A second finger goes down at index 1 while the first stays at 400, 500.
        touch(MotionEvent.ACTION_POINTER_DOWN, 400f to 500f, 600f to 500f, pointerIndex = 1)
        // Each step spreads the fingers 30 px further apart, ending after ten steps at 100 and
        // 900, which are the positions the pointer-up event uses.
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, 400f - 30 * step to 500f, 600f + 30 * step to 500f)
        touch(MotionEvent.ACTION_POINTER_UP, 100f to 500f, 900f to 500f, pointerIndex = 0)
        // The remaining finger, now the only pointer, lifts last.
        touch(MotionEvent.ACTION_UP, 900f to 500f)
        assertEquals("a pinch chooses no tile", listOf(0 to 0), chosen)
    }
}
