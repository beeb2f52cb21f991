/*
 * Holds live data for the minimap bitmap, highlight bounds and visibility, which starts hidden.
 */
package ch.renlevio.jo.app.masterplan.minimap

import androidx.lifecycle.MutableLiveData

class MinimapViewState {
    val minimapBitmap: MutableLiveData<MinimapBitmap> = MutableLiveData()

    val isMinimapVisible = MutableLiveData<Boolean>().apply { value = false }

    val minimapHightlightBounds = MutableLiveData<HighlightBounds>()
}
