/*
 * Analytics event SyncSettingChanged whose only parameter is the new sync setting as readable text
 * from the mapper; for example, 1 becomes "Every Access.".
 */
package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent
import ch.renlevio.jo.device.reporting.SyncSettingIntToHumanReadableDescriptionMapper

class SyncSettingChangedEvent(currentSyncSetting: Int) : AnalyticsEvent {

    override val name = "SyncSettingChanged"

    /**
     * Typed as Map<String, String>, which still satisfies the Map<String, Any> property because
     * Map is covariant in its value type.
     */
    override val params: Map<String, String> =
        mapOf(NEW_SYNC_SETTING_PARAM to
                SyncSettingIntToHumanReadableDescriptionMapper.map(currentSyncSetting))

    companion object {
        const val NEW_SYNC_SETTING_PARAM = "NewSyncSetting"
    }
}
