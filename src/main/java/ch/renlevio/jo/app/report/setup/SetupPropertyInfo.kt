/*
 * Bundles an optional status property, the properties valid for the y axis, and all properties.
 */
package ch.renlevio.jo.app.report.setup

import ch.renlevio.jo.data.models.PropertyModel

data class SetupPropertyInfo(
    val statusPropertyModel: PropertyModel?,
    val validPropertiesForYAxis: List<PropertyModel>,
    val allProperties: List<PropertyModel>
)
