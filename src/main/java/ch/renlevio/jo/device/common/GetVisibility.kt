/*
 * Maps a flag to View visibility, using GONE rather than INVISIBLE for false.
 */
package ch.renlevio.jo.device.common

import android.view.View

fun getVisibility(visible: Boolean) = if (visible) View.VISIBLE else View.GONE
@JvmName("getVisibilityOf") fun Boolean.getVisibility() = getVisibility(this)
