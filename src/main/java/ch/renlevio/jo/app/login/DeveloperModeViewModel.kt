/*
 * Counts rapid taps and turns them into one-shot LiveData events. From the third tap of a run it
 * posts how many taps remain, and on the fifth and any later tap it posts the enable event. A
 * pause of more than one second between taps makes the next tap start a new run.
 */
package ch.renlevio.jo.app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.renlevio.jo.app.common.livedata.LiveDataEvent

class DeveloperModeViewModel : ViewModel() {

    val displayRemainingSteps = MutableLiveData<LiveDataEvent<Int>>()
    val developerModeEnabledEvent = MutableLiveData<LiveDataEvent<Unit>>()

    private var clicksCount = 0
    private var timestampOfLastClick: Long = 0

    fun resetState() {
        clicksCount = 0
    }

    fun onClick() {
        // The first tap compares against a zero timestamp, so it starts a fresh run.
        if (System.currentTimeMillis() - timestampOfLastClick > CONSECUTIVE_CLICKS_TIMEOUT_IN_MILLIS) {
            resetState()
        }

        clicksCount++

        handleClick()

        // The time is stamped after handling, so the timeout is measured from the previous tap,
        // not from the first tap of the run.
        timestampOfLastClick = System.currentTimeMillis()
    }

    private fun handleClick() {
        when {
            clicksCount >= DEVELOPER_MODE_CLICK_COUNT -> {
                developerModeEnabledEvent.postValue(LiveDataEvent(Unit))
            }
            clicksCount >= SHOW_STEPS_CLICK_COUNT -> {
                // For example, the third tap posts 2 and the fourth posts 1.
                displayRemainingSteps.postValue(LiveDataEvent(DEVELOPER_MODE_CLICK_COUNT - clicksCount))
            }
            else -> {}
        }
    }

    companion object {
        const val CONSECUTIVE_CLICKS_TIMEOUT_IN_MILLIS = 1000L
        const val SHOW_STEPS_CLICK_COUNT = 3
        const val DEVELOPER_MODE_CLICK_COUNT = 5
    }

}
