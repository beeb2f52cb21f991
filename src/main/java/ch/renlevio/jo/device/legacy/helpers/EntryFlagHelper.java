/*
 * Encodes entry state as an integer bit mask for index views and decodes it again. `calcFlag`
 * builds the mask from a document map. `checkFlag` and `checkSyncStateInFlag` test a mask, and
 * `getFlag` reads it from the key of a Couchbase Lite query row at index 2.
 */
package ch.renlevio.jo.device.legacy.helpers;

import com.couchbase.lite.QueryRow;

import java.util.List;
import java.util.Map;

public class EntryFlagHelper implements SyncState {

    /**
     * Each value is a distinct power of two, so flags can be summed or combined bitwise without
     * colliding.
     */
    public enum IndexFlag {
        ENTRY_INDEX_FLAG_UNDEFINED(1),
        ENTRY_INDEX_FLAG_SYNC_STATE_OFFLINE_CREATED(2),
        ENTRY_INDEX_FLAG_SYNC_STATE_UNMODIFIED(4),
        ENTRY_INDEX_FLAG_SYNC_STATE_MODIFIED(8),
        ENTRY_INDEX_FLAG_SYNC_STATE_AWAITING(16),
        ENTRY_INDEX_FLAG_IS_CONFLICT(32),
        ENTRY_INDEX_FLAG_IS_SYNCHRONIZED(64),
        ENTRY_INDEX_FLAG_HAS_SUBTITLE(128),
        ENTRY_INDEX_FLAG_HAS_ATTACHMENT(256),
        ENTRY_INDEX_FLAG_IS_SAVED(512),
        ENTRY_INDEX_FLAG_HAS_MASTERPLAN_PIN(1024),
        ;

        private final int flagValue;

        IndexFlag(int flagValue) {
            this.flagValue = flagValue;
        }

        public int getFlagValue() {
            return this.flagValue;
        }
    }

    /**
     * True only when every bit of the flag's value is set in the mask.
     */
    public static boolean checkFlag(IndexFlag indexFlag, int flag) {
        return (flag & indexFlag.getFlagValue()) == indexFlag.getFlagValue();
    }

    /**
     * Checks sync-state bits in a fixed priority order: offline-created returns 1, then modified
     * returns 3, then unmodified returns 2, and anything else returns -1. For example, mask 34 (2
     * + 32) returns 1.
     */
    public static int checkSyncStateInFlag(int flag) {
        if (checkFlag(IndexFlag.ENTRY_INDEX_FLAG_SYNC_STATE_OFFLINE_CREATED, flag)) {
            return 1;
        } else if (checkFlag(IndexFlag.ENTRY_INDEX_FLAG_SYNC_STATE_MODIFIED, flag)) {
            return 3;
        } else if (checkFlag(IndexFlag.ENTRY_INDEX_FLAG_SYNC_STATE_UNMODIFIED, flag)) {
            return 2;
        } else {
            return -1;
        }
    }

    /**
     * Row keys must be Lists. A missing or null third element gives 0, and a present element must
     * be an Integer for the cast to succeed.
     */
    public static int getFlag(QueryRow row) {
        return (int) getKeyAtIndex(row, 2, 0);
    }

    public static int getFlagFromFilteredEntryView(QueryRow row) {
        return (int) getKeyAtIndex(row, 2, 0);
    }

    /**
     * Returns the default when the key has no element at the index or that element is null.
     */
    public static Object getKeyAtIndex(QueryRow row, int i, Object defaultValue) {
        final List key = (List) row.getKey();
        if (key.size() > i) {
            final Object value = key.get(i);
            if (value != null) {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * Adds each flag at most once, so the sum equals a bitwise OR. For example, syncState 3,
     * isConflict `true` and hasAttachments `true` give 8 + 32 + 256 = 296. Boolean fields count
     * only when their text parses as true, which `Boolean.parseBoolean` allows only for "true" in
     * any letter case.
     */
    public static int calcFlag(Map<String, Object> includeFlaggedDoc) {
        int flag = 0;
        if (includeFlaggedDoc.containsKey("syncState")) {
            Object syncState = includeFlaggedDoc.get("syncState");
            if (syncState != null) {
                // syncState must be numeric text, or `parseInt` throws. Values other than 1, 2 and
                // 3 map to the undefined flag (1).
                IndexFlag indexFlag = convertFromSyncState(Integer.parseInt(syncState.toString()));
                flag = flag + indexFlag.getFlagValue();
            }
        }

        // A normal conflict and a pin conflict share the single conflict bit.
        flag = calculateIsConflictFlag(includeFlaggedDoc, flag);

        if (includeFlaggedDoc.containsKey("isUneditable")) {
            Object isUneditable = includeFlaggedDoc.get("isUneditable");
            if (isUneditable != null && Boolean.parseBoolean(isUneditable.toString())) {
                flag += IndexFlag.ENTRY_INDEX_FLAG_IS_SYNCHRONIZED.getFlagValue();
            }
        }

        if (includeFlaggedDoc.containsKey("subtitle")) {
            Object subtitle = includeFlaggedDoc.get("subtitle");
            // The subtitle must be a String when present, because of this cast; an empty subtitle
            // sets no bit.
            if (subtitle != null && !MiscUtils.nullOrEmpty((String) subtitle)) {
                flag += IndexFlag.ENTRY_INDEX_FLAG_HAS_SUBTITLE.getFlagValue();
            }
        }

        if (includeFlaggedDoc.containsKey("hasAttachments")) {
            Object hasAttachments = includeFlaggedDoc.get("hasAttachments");
            if (hasAttachments != null && Boolean.parseBoolean(hasAttachments.toString())) {
                flag += IndexFlag.ENTRY_INDEX_FLAG_HAS_ATTACHMENT.getFlagValue();
            }
        }

        if (includeFlaggedDoc.containsKey("hasMasterplanPin")) {
            Object hasMasterplanPin = includeFlaggedDoc.get("hasMasterplanPin");
            if (hasMasterplanPin != null && Boolean.parseBoolean(hasMasterplanPin.toString())) {
                flag += IndexFlag.ENTRY_INDEX_FLAG_HAS_MASTERPLAN_PIN.getFlagValue();
            }
        }

        if (includeFlaggedDoc.containsKey("isSaved")) {
            Object isSaved = includeFlaggedDoc.get("isSaved");
            if (isSaved != null && Boolean.parseBoolean(isSaved.toString())) {
                flag += IndexFlag.ENTRY_INDEX_FLAG_IS_SAVED.getFlagValue();
            }
        }

        return flag;
    }

    private static int calculateIsConflictFlag(Map<String, Object> includeFlaggedDoc, int flag) {
        boolean isConflict = getIsConflict(includeFlaggedDoc);
        boolean hasPinConflict = getHasPinConflict(includeFlaggedDoc);

        if (isConflict || hasPinConflict) {
            flag += IndexFlag.ENTRY_INDEX_FLAG_IS_CONFLICT.getFlagValue();
        }
        return flag;
    }

    private static boolean getHasPinConflict(Map<String, Object> includeFlaggedDoc) {
        if (includeFlaggedDoc.containsKey("hasPinConflict")) {
            Object hasPinConflict = includeFlaggedDoc.get("hasPinConflict");
            if (hasPinConflict != null) {
                return Boolean.parseBoolean(hasPinConflict.toString());
            }
        }
        return false;
    }

    private static boolean getIsConflict(Map<String, Object> includeFlaggedDoc) {
        if (includeFlaggedDoc.containsKey("isConflict")) {
            Object isConflict = includeFlaggedDoc.get("isConflict");
            if (isConflict != null) {
                return Boolean.parseBoolean(isConflict.toString());
            }
        }
        return false;
    }

    /**
     * Maps sync-state codes 1, 2 and 3 to their index flags, which is the reverse of the numbers
     * returned by `checkSyncStateInFlag`.
     */
    private static IndexFlag convertFromSyncState(int syncState) {
        switch (syncState) {
            case 1:
                return IndexFlag.ENTRY_INDEX_FLAG_SYNC_STATE_OFFLINE_CREATED;
            case 2:
                return IndexFlag.ENTRY_INDEX_FLAG_SYNC_STATE_UNMODIFIED;
            case 3:
                return IndexFlag.ENTRY_INDEX_FLAG_SYNC_STATE_MODIFIED;
            default:
                return IndexFlag.ENTRY_INDEX_FLAG_UNDEFINED;
        }
    }
}
