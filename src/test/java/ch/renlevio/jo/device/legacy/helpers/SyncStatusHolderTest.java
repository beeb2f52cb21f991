/*
 * Exercises the shared SyncStatusHolder singleton, which tracks synchronizing separately for each
 * SyncType and passes a single combined flag to registered listeners. The expected history shows
 * that the holder stays synchronizing while any type is active. Registering the same listener
 * twice does not double its notices, and a removed listener hears nothing further.
 */
package ch.renlevio.jo.device.legacy.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ch.renlevio.jo.device.legacy.sync.BroadcastConstants.SyncType;

public class SyncStatusHolderTest {

    @Test
    public void synchronizingUntilEverySyncTypeHasStoppedAndListenersHearEachChange() {
        // getInstance returns process-wide state, so the finally block removes the listener and
        // resets every type, keeping leftovers away from other tests.
        SyncStatusHolder holder = SyncStatusHolder.getInstance();
        List<Boolean> heard = new ArrayList<>();
        SyncStatusHolder.SyncStatusListener listener = heard::add;
        holder.addListener(listener);
        holder.addListener(listener);
        try {
            holder.setIsSynchronizing(true, SyncType.REST_SYNC_ADAPTER);
            holder.setIsSynchronizing(true, SyncType.SYNCHRONIZER);
            holder.setIsSynchronizing(true, SyncType.SYNCHRONIZER);
            holder.setIsSynchronizing(false, SyncType.REST_SYNC_ADAPTER);
            // One type still active keeps the holder synchronizing even after another type has
            // stopped.
            assertTrue(holder.isSynchronizing());

            holder.setIsSynchronizing(false, SyncType.SYNCHRONIZER);
            assertFalse(holder.isSynchronizing());
            holder.setIsSynchronizing(false, SyncType.SYNC_SERVICE);

            holder.removeListener(listener);
            holder.setIsSynchronizing(true, SyncType.SYNC_SERVICE);
            holder.setIsSynchronizing(false, SyncType.SYNC_SERVICE);
        } finally {
            holder.removeListener(listener);
            for (SyncType type : SyncType.values()) {
                holder.setIsSynchronizing(false, type);
            }
        }
        // Three true notices and one false in total; calls after removeListener and the cleanup
        // loop add nothing.
        assertEquals(Arrays.asList(true, true, true, false), heard);
    }
}
