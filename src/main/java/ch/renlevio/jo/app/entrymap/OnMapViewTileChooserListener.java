/*
 * Callbacks for a tile grid picker: marking a tile, then selecting it.
 */
package ch.renlevio.jo.app.entrymap;

public interface OnMapViewTileChooserListener
{
    void OnTileMarked(int posX, int posY);
    void OnTileSelected(int posX, int posY);
}
