/*
 * Checks property metadata. The definition and project uids are required. Status, due date and
 * weather are checked only when present, and each present one needs its name and uid. The first
 * missing value throws IllegalStateException from checkNotNull, so later checks do not run.
 */
package ch.renlevio.jo.device.network.api.validation

import ch.renlevio.jo.device.network.data.metadata.PropertyMetaData

class PropertyMetaDataValidator {
    fun validatePropertyMetaData(propertyMetaData: PropertyMetaData) {
        checkNotNull(propertyMetaData.definitionUid)
        checkNotNull(propertyMetaData.projectUid)

        validateStatus(propertyMetaData)
        validateDueDate(propertyMetaData)
        validateWeather(propertyMetaData)
    }

    private fun validateStatus(propertyMetaData: PropertyMetaData) {
        propertyMetaData.status?.let {
            checkNotNull(it.uid)
            checkNotNull(it.name)

            // An empty colors list passes, but every listed color needs both a color and a value
            // uid.
            it.colors.forEach { color ->
                checkNotNull(color.color)
                checkNotNull(color.valueUid)
                val checkDueDate = color.checkDueDate
            }
        }
    }

    private fun validateDueDate(propertyMetaData: PropertyMetaData) {
        propertyMetaData.dueDate?.let {
            checkNotNull(it.name)
            checkNotNull(it.uid)
        }
    }

    private fun validateWeather(propertyMetaData: PropertyMetaData) {
        propertyMetaData.weather?.let {
            checkNotNull(it.uid)
            checkNotNull(it.name)
        }
    }
}
