/*
 * Lets a report type and an optional secondary property uid travel in an Android Parcel, written
 * and read back in the same order.
 */
package ch.renlevio.jo.app.report

import android.os.Parcel
import android.os.Parcelable

data class ReportConfig(
    val type: ReportType,
    val secondaryPropertyUid: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(secondaryPropertyUid)
    }

    companion object CREATOR : Parcelable.Creator<ReportConfig> {
        override fun createFromParcel(source: Parcel): ReportConfig {
            // Reads the fields in the order they were written; valueOf throws on a type name that
            // matches no ReportType.
            return ReportConfig(ReportType.valueOf(source.readString()!!), source.readString())
        }

        override fun newArray(size: Int): Array<ReportConfig?> {
            return arrayOfNulls(size)
        }
    }
}
