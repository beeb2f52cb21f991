package ch.renlevio.jo.device.reporting.events

import ch.renlevio.jo.device.reporting.AnalyticsEvent
import ch.renlevio.jo.device.reporting.SyncSettingIntToHumanReadableDescriptionMapper

/**
 * Analytics event UserLogin. The int sync setting is turned into a readable description by
 * SyncSettingIntToHumanReadableDescriptionMapper and sent under the SyncSetting key.
 */
class UserLoginEvent(syncSetting: Int) : AnalyticsEvent {

    override val name = "UserLogin"

    override val params: Map<String, String> =
        mapOf(SYNC_SETTING_PARAM to
                SyncSettingIntToHumanReadableDescriptionMapper.map(syncSetting))

    companion object {
        const val SYNC_SETTING_PARAM = "SyncSetting"
    }
}
