/*
 * Checks that AnimationToggle reports animations on for a global animator duration scale of 1 and
 * off for 0.
 */
package ch.renlevio.jo.app.common

import android.app.Application
import android.content.Context
import android.provider.Settings

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnimationToggleTest {

    @Test
    fun animationsFollowTheSystemAnimatorScale() {
        val context: Context = RuntimeEnvironment.getApplication()
        val animationToggle = AnimationToggle(context)

        // The toggle is made before either value is written, so each areAnimationsEnabled call
        // must read the setting anew.
        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        assertTrue(animationToggle.areAnimationsEnabled())

        Settings.Global.putFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        assertFalse(animationToggle.areAnimationsEnabled())
    }
}
