/*
 * Screen that lists each stored feature toggle as a switch, in the sorted order the repository
 * returns. Flipping a switch writes the new value to the repository at once.
 */
package ch.renlevio.jo.feature

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

import ch.renlevio.jo.R
import ch.renlevio.jo.app.common.DefaultHeaderActivity

import javax.inject.Inject

class FeaturesActivity : DefaultHeaderActivity() {

    @Inject
    lateinit var featureToggleRepository: FeatureToggleRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_features)
        initToolbar()
        setSubject(getString(R.string.features_option_label))
        // The switches are built once, in onCreate, so a toggle changed elsewhere shows up only
        // after the activity is recreated.
        showFeatureToggles()
    }

    private fun showFeatureToggles() {
        val featureList = findViewById<LinearLayout>(R.id.feature_list)
        featureToggleRepository.getFeatureToggles().forEach { (featureName, enabled) ->
            val featureSwitch = SwitchCompat(this)
            featureSwitch.text = featureName
            featureSwitch.isChecked = enabled
            // The listener is attached after isChecked is set, so filling in the initial value
            // does not trigger a write.
            featureSwitch.setOnCheckedChangeListener { _, isChecked ->
                featureToggleRepository.setFeatureEnabled(featureName, isChecked)
            }
            featureList.addView(featureSwitch)
        }
    }

    companion object {
        fun getIntent(context: Context) = Intent(context, FeaturesActivity::class.java)
    }
}
