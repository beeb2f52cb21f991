package ch.renlevio.jo.app.masterplan.minimap

import java.io.IOException

/**
 * Supplies the rendered minimap page together with the pdf page size it came from.
 */
interface MinimapBitmapLoader {
    /**
     * Loads the minimap bitmap for the given masterplan uid.
     *
     * @param masterplanUid The unique id of the master plan for which the minimap is loaded.
     * @param bitmapWidth The width of the underlying bitmap.
     *
     * @return The minimap information object containing the bitmap and the pdf size.
     *
     * @throws IOException If an error occurred while loading the minimap bitmap.
     */
    @Throws(IOException::class)
    fun loadMinimapBitmap(masterplanUid: String, bitmapWidth: Int = DEFAULT_BITMAP_WIDTH): MinimapInformation

    companion object {
        /**
         * Only the width is fixed; the bitmap height follows the page aspect ratio.
         */
        private const val DEFAULT_BITMAP_WIDTH = 512
    }
}
