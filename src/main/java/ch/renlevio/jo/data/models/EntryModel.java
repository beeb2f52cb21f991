/*
 * Converts a Couchbase Lite document into an entry record of public fields. The record covers
 * identity, the entry's JSON data and backup data, title texts, timestamps and several sync and
 * conflict flags. fromDocument reads each property only when its key exists, and for most keys
 * only when the value is non-null; otherwise the declared default stays. The JSON fields fall back
 * to an empty object when they cannot be parsed. Date-like fields accept either a Date or a
 * millisecond value. The one-argument fromDocument delegates to the two-argument form with true.
 */
package ch.renlevio.jo.data.models;

import ch.renlevio.jo.device.legacy.helpers.SyncState;

import com.couchbase.lite.Document;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public class EntryModel implements Cloneable, SyncState {

    public String documentId;
    public String uid = null;
    public String offlineUid = null;
    public String definitionUid = null;
    public String projectUid = null;
    public String name = null;
    /**
     * Null when the document has no data key. An empty JSONObject when the value is present but
     * cannot be parsed.
     */
    public JSONObject data = null;
    public JSONObject backupData = null;
    /**
     * Read from its own key and not derived from backupData.
     */
    public boolean emptyBackupData = false;
    public Long createdAt = null;
    public Integer number = null;
    public Integer revision = null;
    public String createdBy = null;

    public String titlesLanguage = null;
    public String title = null;
    public String subtitle = null;
    public String subject = null;
    public boolean isSaved = false;

    /**
     * True for any entry that is "read-only" (stored as "isUneditable").
     */
    public boolean isSynchronized = false;
    public boolean isConflict = false;
    public boolean isActive = true;
    /**
     * Primitive, so it is 0 when the document has no syncState. isNew relies on this value.
     */
    public int syncState;
    public Long lastUpdate = null;
    public boolean hasAttachments = false;
    public Long downloadDate = null;
    public Long uploadDate = null;
    /**
     * Read from the patternHash property, with 0 used both when the key is absent and when its
     * value is null.
     */
    public int patternHash = 0;
    public boolean hasMasterplanPin = false;
    public boolean hasPinConflict = false;
    public String contractorUid = null;
    public String creatorUid = null;

    /**
     * Includes only uid, number and revision, not the JSON data.
     */
    @Override
    public String toString() {
        return "EntryModel{" +
                "uid='" + uid + '\'' +
                ", number=" + number +
                ", revision=" + revision +
                '}';
    }

    /**
     * True only when syncState equals 1. An entry without a stored syncState has 0 and is not new.
     */
    public boolean isNew() {
        return syncState == 1;
    }

    public static EntryModel fromDocument(Document document) {
        return fromDocument(document, true);
    }

    /**
     * Builds a fresh model on each call. The reads below do not depend on each other, so their
     * order can change without effect.
     */
    public static EntryModel fromDocument(Document document, boolean readFullData) {
        EntryModel model = new EntryModel();
        model.documentId = document.getId();

        Map<String, Object> properties = document.getProperties();

        if (properties.containsKey("uid")) {
            Object uid = properties.get("uid");
            if (uid != null) {
                model.uid = uid.toString();
            }
        }

        if (properties.containsKey("offlineUid")) {
            Object offlineUid = properties.get("offlineUid");
            if (offlineUid != null) {
                model.offlineUid = offlineUid.toString();
            }
        }

        if (properties.containsKey("definitionUid")) {
            Object definitionUid = properties.get("definitionUid");
            if (definitionUid != null) {
                model.definitionUid = definitionUid.toString();
            }
        }

        if (properties.containsKey("projectUid")) {
            Object projectUid = properties.get("projectUid");
            if (projectUid != null) {
                model.projectUid = projectUid.toString();
            }
        }

        if (properties.containsKey("name")) {
            Object name = properties.get("name");
            if (name != null) {
                model.name = name.toString();
            }
        }

        // A null value also lands in the catch: toString on null throws NullPointerException,
        // which is caught as Exception. The result is an empty JSONObject rather than null.
        if (properties.containsKey("data")) {
            try {
                String modelData = properties.get("data").toString();
                model.data = new JSONObject(modelData);
            } catch (Exception e) {
                model.data = new JSONObject();
            }
        }

        // Same fallback as data, but the failure is logged through Timber before backupData is set
        // to an empty object.
        if (properties.containsKey("backupData")) {
            try {
                String backupData = properties.get("backupData").toString();
                model.backupData = new JSONObject(backupData);
            } catch (Exception e) {
                Timber.e(e, "Exception: ");
                model.backupData = new JSONObject();
            }
        }

        if (properties.containsKey("emptyBackupData")) {
            Object emptyBackupData = properties.get("emptyBackupData");
            if (emptyBackupData != null) {
                model.emptyBackupData = Boolean.parseBoolean(emptyBackupData.toString());
            }
        }

        // A Date is converted with getTime. Any other non-null value must have whole-number text,
        // for example "1700000000000"; otherwise NumberFormatException escapes.
        if (properties.containsKey("createdAt")) {
            Object createdAt = properties.get("createdAt");
            if (createdAt instanceof Date) {
                model.createdAt = ((Date)createdAt).getTime();
            } else if (createdAt != null) {
                model.createdAt = Long.parseLong(createdAt.toString());
            }
        }

        if (properties.containsKey("number")) {
            Object number = properties.get("number");
            if (number != null) {
                model.number = Integer.parseInt(number.toString());
            }
        }

        if (properties.containsKey("revision")) {
            Object revision = properties.get("revision");
            if (revision != null) {
                model.revision = Integer.parseInt(revision.toString());
            }
        }

        // Stored under the snake_case key created_by, unlike the other keys.
        if (properties.containsKey("created_by")) {
            Object createdBy = properties.get("created_by");
            if (createdBy != null) {
                model.createdBy = createdBy.toString();
            }
        }

        if (properties.containsKey("subject")) {
            Object subject = properties.get("subject");
            if (subject != null) {
                model.subject = subject.toString();
            }
        }

        if (properties.containsKey("title")) {
            Object title = properties.get("title");
            if (title != null) {
                model.title = title.toString();
            }
        }

        if (properties.containsKey("subtitle")) {
            Object subtitle = properties.get("subtitle");
            if (subtitle != null) {
                model.subtitle = subtitle.toString();
            }
        }

        // The document key is titlesLanguages, in the plural, while the field is titlesLanguage.
        if (properties.containsKey("titlesLanguages")) {
            Object titlesLanguage = properties.get("titlesLanguages");
            if (titlesLanguage != null) {
                model.titlesLanguage = titlesLanguage.toString();
            }
        }

        if (properties.containsKey("isSaved")) {
            Object isSaved = properties.get("isSaved");
            if (isSaved != null) {
                model.isSaved = Boolean.parseBoolean(isSaved.toString());
            }
        }

        // The read-only flag is stored as isUneditable and lands in isSynchronized.
        if (properties.containsKey("isUneditable")) {
            Object isUneditable = properties.get("isUneditable");
            if (isUneditable != null) {
                model.isSynchronized = Boolean.parseBoolean(isUneditable.toString());
            }
        }

        if (properties.containsKey("isConflict")) {
            Object isConflict = properties.get("isConflict");
            if (isConflict != null) {
                model.isConflict = Boolean.parseBoolean(isConflict.toString());
            }
        }

        if (properties.containsKey("hasAttachments")) {
            Object hasAttachments = properties.get("hasAttachments");
            if (hasAttachments != null) {
                model.hasAttachments = Boolean.parseBoolean(hasAttachments.toString());
            }
        }

        if (properties.containsKey("hasMasterplanPin")) {
            Object hasMasterplanPin = properties.get("hasMasterplanPin");
            if (hasMasterplanPin != null) {
                model.hasMasterplanPin = Boolean.parseBoolean(hasMasterplanPin.toString());
            }
        }

        if (properties.containsKey("hasPinConflict")) {
            Object hasPinConflict = properties.get("hasPinConflict");
            if (hasPinConflict != null) {
                model.hasPinConflict = Boolean.parseBoolean(hasPinConflict.toString());
            }
        }

        if (properties.containsKey("syncState")) {
            Object syncState = properties.get("syncState");
            if (syncState != null) {
                model.syncState = Integer.parseInt(syncState.toString());
            }
        }

        if (properties.containsKey("lastUpdate")) {
            Object lastUpdate = properties.get("lastUpdate");
            // A null value keeps lastUpdate null instead of throwing. downloadDate and uploadDate
            // below follow the same rule.
            model.lastUpdate = lastUpdate == null ? null : Long.parseLong(lastUpdate.toString());
        }

        if (properties.containsKey("isActive")) {
            // Unlike the neighbouring flags, this has no null check, so a present isActive key
            // must hold a non-null value.
            model.isActive = Boolean.parseBoolean(properties.get("isActive").toString());
        }

        if (properties.containsKey("downloadDate")) {
            Object downloadDate = properties.get("downloadDate");
            model.downloadDate = downloadDate == null ? null : Long.parseLong(downloadDate.toString());
        }

        if (properties.containsKey("uploadDate")) {
            Object uploadDate = properties.get("uploadDate");
            model.uploadDate = uploadDate == null ? null : Long.parseLong(uploadDate.toString());
        }

        if (properties.containsKey("patternHash")) {
            Object patternHash = properties.get("patternHash");
            // A null value goes through the nullable hash and collapses to 0. For example, null
            // gives 0 and "42" gives 42.
            Integer hash = patternHash != null ? Integer.parseInt(patternHash.toString()) : null;
            model.patternHash = hash != null ? hash : 0;
        }

        if (properties.containsKey("contractorUid")) {
            Object contractorUid = properties.get("contractorUid");
            if (contractorUid != null) {
                model.contractorUid = contractorUid.toString();
            }
        }

        if (properties.containsKey("creatorUid")) {
            Object creatorUid = properties.get("creatorUid");
            if (creatorUid != null) {
                model.creatorUid = creatorUid.toString();
            }
        }

        return model;
    }

}
