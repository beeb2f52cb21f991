/*
 * Describes one entry attachment stored as a Couchbase Lite Document, filled by fromDocument and
 * then queried for file naming and edit links. fromDocument copies each present, non-null
 * property, parsing numbers and booleans from their text form, and derives a display date from
 * createdAt. getFilename, getExtension and isMasterplanCutout all read infoName. mediaHasEdit and
 * mediaIsAnEdit test the uids that tie an edited copy to its original.
 */
package ch.renlevio.jo.data.models;

import android.text.format.DateFormat;

import com.couchbase.lite.Document;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Model class for an entry attachment in the local db
 */
public class MediaModel {

    public String documentId = null;
    public String uid = null;
    public String entryUid = null;
    /**
     * type and mimetype default to empty strings and fromDocument only overwrites them with
     * non-null values, so after the factory getFilename can call mimetype.equals without a null
     * check.
     */
    public String type = "";
    public String mimetype = "";
    public String entryMapUid = null;
    public String infoCreatedAtAsString;
    public Long infoCreatedAt;
    public String infoName;
    public String infoFileSize;
    public String infoDuration;
    /**
     * Filled from the document key "isUneditable", not from a key of its own name.
     */
    public boolean isSynchronized = false;
    public String sha256 = null;
    public Integer status = null;
    public String offlineUid = null;
    public Integer physicalId = null;
    public boolean isActive = true;
    public String uidOfEditedMediaModel = null;
    public String uidOfOriginalMediaModel = null;

    public static final int STATUS_NEW = 1;
    public static final int STATUS_SYNCED = 2;
    public static final int STATUS_DELETED = 3;
    public static final int STATUS_NEW_PLAN = 4;
    public static final int STATUS_LOCAL_PLAN = 5;

    public static final String TYPE_PHOTO = "image/jpg";
    public static final String TYPE_AUDIO = "audio/wav";

    /**
     * Factory method
     * @param mediaDoc a couchbase Document containing a media document in the database
     * @return MediaModel constructed from the fields of the document
     */
    public static MediaModel fromDocument(Document mediaDoc){

        MediaModel media = new MediaModel();
        media.documentId = mediaDoc.getId();

        Map<String,Object> properties = mediaDoc.getProperties();
        Object tmp_value;

        if (properties.containsKey("uid")) {
            tmp_value = properties.get("uid");
            if (tmp_value != null) {media.uid = tmp_value.toString(); }
        }

        if (properties.containsKey("entryUid")) {
            tmp_value = properties.get("entryUid");
            if (tmp_value != null) {media.entryUid = tmp_value.toString(); }
        }

        if (properties.containsKey("mtype")) {
            tmp_value = properties.get("mtype");
            if (tmp_value != null) {media.type = tmp_value.toString(); }
        }

        if (properties.containsKey("mimetype")) {
            tmp_value = properties.get("mimetype");
            if (tmp_value != null) {media.mimetype = tmp_value.toString(); }
        }

        if (properties.containsKey("createdAt")) {
            tmp_value = properties.get("createdAt");
            if (tmp_value != null) {
                // createdAt is read as epoch milliseconds, as new Date(long) expects, and
                // formatted in the device's default time zone; both fields stay null when the key
                // is absent.
                media.infoCreatedAt = Long.parseLong(tmp_value.toString());
                media.infoCreatedAtAsString = DateFormat.format("dd.MM.yyyy kk:mm:ss", new Date(media.infoCreatedAt)).toString();
            }
        }

        if (properties.containsKey("name")) {
            tmp_value = properties.get("name");
            if (tmp_value != null) {media.infoName = tmp_value.toString(); }
        }

        if (properties.containsKey("filesize")) {
            tmp_value = properties.get("filesize");
            if (tmp_value != null) {media.infoFileSize = tmp_value.toString(); }
        }

        if (properties.containsKey("duration")) {
            tmp_value = properties.get("duration");
            if (tmp_value != null) {media.infoDuration = tmp_value.toString(); }
        }

        if (properties.containsKey("isUneditable")) {
            tmp_value = properties.get("isUneditable");
            if (tmp_value != null) {media.isSynchronized = Boolean.parseBoolean(tmp_value.toString()); }
        }

        if (properties.containsKey("sha256")) {
            tmp_value = properties.get("sha256");
            if (tmp_value != null) {media.sha256 = tmp_value.toString(); }
        }

        if (properties.containsKey("status")) {
            tmp_value = properties.get("status");
            if (tmp_value != null) {media.status = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("entryMapUid")) {
            tmp_value = properties.get("entryMapUid");
            if (tmp_value != null) {media.entryMapUid = tmp_value.toString(); }
        }

        if (properties.containsKey("offlineUid")) {
            tmp_value = properties.get("offlineUid");
            if (tmp_value != null) {media.offlineUid = tmp_value.toString(); }
        }

        if (properties.containsKey("physicalId")) {
            tmp_value = properties.get("physicalId");
            if (tmp_value != null) {media.physicalId = Integer.parseInt(tmp_value.toString()); }
        }

        if (properties.containsKey("isActive")) {
            tmp_value = properties.get("isActive");
            if (tmp_value != null) {media.isActive = Boolean.parseBoolean(tmp_value.toString()); }
        }

        if (properties.containsKey("uidOfOriginalMediaModel")) {
            tmp_value = properties.get("uidOfOriginalMediaModel");
            if (tmp_value != null) {media.uidOfOriginalMediaModel = tmp_value.toString(); }
        }

        if (properties.containsKey("uidOfEditedMediaModel")) {
            tmp_value = properties.get("uidOfEditedMediaModel");
            if (tmp_value != null) {media.uidOfEditedMediaModel = tmp_value.toString(); }
        }

        return media;
    }

    /**
     * Shared by all instances and used only by getFilename for the timestamp, giving names of the
     * form attachment-dd.MM.yyyy-HHmmss.jpg.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy-HHmmss");

    /**
     * Returns infoName when set. Otherwise it builds a fresh name from the current time on each
     * call, so two calls can return different names. Only a mimetype equal to TYPE_AUDIO gets
     * ".wav"; every other mimetype, including "" or "image/png", gets ".jpg".
     */
    public String getFilename()
    {
        if (infoName != null)
        {
            return infoName;
        }
        else
        {
            StringBuilder sBuilder = new StringBuilder();
            sBuilder.append("attachment-");
            sBuilder.append(SIMPLE_DATE_FORMAT.format(new Date()));
            if(mimetype.equals(MediaModel.TYPE_AUDIO))
            {
                sBuilder.append(".wav");
            }
            else
            {
                sBuilder.append(".jpg");
            }
            return sBuilder.toString();
        }
    }

    /**
     * True when this media has an edited version, found through uidOfEditedMediaModel;
     * mediaIsAnEdit is the reverse link through uidOfOriginalMediaModel.
     */
    public boolean mediaHasEdit() {
       return uidOfEditedMediaModel != null;
    }

    public boolean mediaIsAnEdit() {
        return uidOfOriginalMediaModel != null;
    }

    public String getName(){
        return infoName;
    }

    /**
     * Works on infoName only, not on the generated getFilename result, so a media without a name
     * returns "". The dot test rejects a name with no dot (-1), a leading dot as in ".hidden" (0)
     * and a trailing dot as in "photo.". For "IMG.JPG", dotIndex is 3, below 6, so it returns
     * "jpg", lowercased with Locale.US so the result does not depend on the device language.
     */
    public String getExtension()
    {
        String filename = this.getName();

        if(filename == null)
        {
            return "";
        }
        int dotIndex = filename.lastIndexOf('.');
        return (dotIndex <= 0 || dotIndex >= filename.length() - 1) ? "" : filename.substring(dotIndex + 1).toLowerCase(Locale.US);
    }

    /**
     * checks if the media is a masterplan cutout (means, this media does not appear in the file
     * explorer but as a field in an entry)
     * @return true, if media is cutout image of the masterplan
     */
    public boolean isMasterplanCutout() {
        // The suffix check is case-sensitive, so "plan_cutout.png" matches but "plan_CUTOUT.PNG"
        // does not.
        return (infoName != null) && infoName.endsWith("cutout.png");
    }
}
