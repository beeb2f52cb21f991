/*
 * Carries a decoded photo bitmap, possibly null, and its display subject.
 */
package ch.renlevio.jo.app.photoview

import android.graphics.Bitmap

data class ImageLoadedEvent(val bitmap: Bitmap?, val subject: String)
