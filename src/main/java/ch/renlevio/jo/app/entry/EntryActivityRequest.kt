package ch.renlevio.jo.app.entry

/**
 * Request codes used by [EntryActivity]. Each request code is unique over the
 * whole activity.
 */
object EntryActivityRequest {
    /**
     * Keep these values distinct, because results are matched to their request by the code alone.
     */
    const val REQUEST_PROPERTY_EDIT = 1
    const val REQUEST_MAP_EDIT = 3
    const val REQUEST_UPDATE_PIN = 4
    const val REQUEST_SELECT_IMAGE = 5
    const val REQUEST_CREATE_CUTOUT = 6
    const val REQUEST_PHOTO_EDIT = 7
    const val REQUEST_TAKE_PHOTO = 8
}
