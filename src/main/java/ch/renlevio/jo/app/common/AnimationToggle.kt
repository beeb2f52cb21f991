package ch.renlevio.jo.app.common

import android.content.Context
import android.provider.Settings

class AnimationToggle(private val context: Context) {

    // animations are switched off system-wide e.g. for UI tests
    fun areAnimationsEnabled(): Boolean =
            Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
}
