/*
 * Turns the stored sync setting integer into the text sent as an analytics parameter. Values 0 and
 * 1 map to fixed descriptions, and any other value yields the invalid prefix followed by the
 * number; for example, 5 gives "Invalid syncSetting integer: 5".
 */
package ch.renlevio.jo.device.reporting

object SyncSettingIntToHumanReadableDescriptionMapper {

    const val ANALYTICS_SYNC_SETTING_ONCE_A_DAY = "Once a day at most."
    const val ANALYTICS_SYNC_SETTING_EVERY_ACCESS = "Every Access."
    /**
     * Holds only the prefix; map appends the offending number.
     */
    const val ANALYTICS_SYNC_SETTING_INVALID = "Invalid syncSetting integer: "

    // 0: sync at most once a day, 1: sync on every access
    fun map(syncSetting: Int): String =
        when(syncSetting) {
            0 -> ANALYTICS_SYNC_SETTING_ONCE_A_DAY
            1 -> ANALYTICS_SYNC_SETTING_EVERY_ACCESS
            else -> "$ANALYTICS_SYNC_SETTING_INVALID$syncSetting"
        }
}
