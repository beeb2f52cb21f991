package ch.renlevio.jo.app.entrymap;

import android.graphics.RectF;

/**
 * Callbacks from the map view. They report a changed visible extract, marker marking, changes and
 * unmarking, a change of the current tile, and pan or zoom changes.
 */
public interface OnMapViewListener
{
    /**
     * Wird ausgelöst wenn sich der Ausschnitt geändert hat,
     * der Ausschnitt kann über moExtract ausgelesen werden
     */
    void OnExtractChanged(RectF moExtract);

    /**
     * Wird ausgelöst wenn der momentane Marker markiert wurde
     */
    void OnMarkerMarked(MapViewMarker moMarker);

    /**
     * Wird ausgelöst wenn der momentane Marker sich verändert hat
     */
    public void OnMarkerChanged(MapViewMarker moMarker);
    /**
     * Wird ausgelöst wenn ein App. Marker ungültig wird / nicht mehr aktiv markiert ist
     */
    void OnMarkerUnMarked();

    /**
     * Wird ausgelöst wenn die Kachel gewechselt hat, die Kachelnummer kann über posX, posY ausgelesen werden
     */
    void OnTileChanged(int posX, int posY);

    /**
     * Zoom Position has changed
     */
    void OnPositionChanged(float moPosX, float moPosY, float moZoom);
}
