/*
 * Turns a Couchbase Lite document into a definition record made of public fields. Each field is
 * filled only when its property key exists and otherwise keeps its declared default. fromDocument
 * reads the scalar properties first, then builds the optional report settings through
 * getReportConfig. It finishes by calling updatePatternHash, so patternHash reflects the title and
 * subtitle settings just read. Values are converted from their toString form, so both typed and
 * textual stored values are accepted.
 */
package ch.renlevio.jo.data.models;

import ch.renlevio.jo.app.report.ReportConfig;
import ch.renlevio.jo.app.report.ReportType;

import com.couchbase.lite.Document;

import java.util.Map;

import timber.log.Timber;

public class DefinitionModel {
    /**
     * Allowed values for contractorFilter. The default is CONTRACTOR_SEE_ALL, and the parsed
     * document value is not checked against this range.
     */
    public static final int CONTRACTOR_SEE_ALL = 0;
    public static final int CONTRACTOR_SEE_ONLY_EDITABLE = 1;
    public static final int CONTRACTOR_SEE_ONLY_UNEDITABLE = 2;

    public static final String SORT_DIRECTION_ASC = "ASC";
    public static final String SORT_DIRECTION_DESC = "DESC";

    public String documentId;
    public Integer id = null;
    public String uid = null;
    public String projectUid = null;
    public String name = null;
    public String titlePropertyUid = null;
    public String titlePattern = null;
    public String subtitlePattern = null;

    public String transactionId = null;
    /**
     * Filled from the document key displayMapTab, not from a key named after the field. It stays
     * true when that key is absent.
     */
    public boolean isMapEnabled = true;
    public boolean isOfflineEditEnabled = false;

    public boolean isDashboardEnabled = false;

    public String syncProfileUid = null;
    public Long lastUpdate = null;
    public int contractorFilter = CONTRACTOR_SEE_ALL;

    public ReportConfig reportConfig = null;

    // Position of definition in the list, null if not set
    public Integer ord = null;

    // Sort order settings
    public String sortPropertyUid = "system-filter-number";
    /**
     * Together with sortPropertyUid above, the default order is descending on
     * system-filter-number, the same key as FilterModel.PROPERTY_UID_NUMBER. fromDocument replaces
     * each value only when its own key is present.
     */
    public String sortDirection = SORT_DIRECTION_DESC;

    /**
     * Derived, not read from the document: set by updatePatternHash from the three title and
     * subtitle fields.
     */
    public int patternHash;

    /**
     * Uses the usual 31-multiplier combination, with null counting as 0 and int overflow wrapping.
     * If all three fields are null the result is 0. If only titlePropertyUid is set with hash h,
     * the steps give h, then 31*h, then 961*h.
     */
    protected int calcPatternHash() {
        int result = (titlePropertyUid  != null ? titlePropertyUid.hashCode() : 0);
        result = 31 * result + (titlePattern != null ? titlePattern.hashCode() : 0);
        result = 31 * result + (subtitlePattern != null ? subtitlePattern.hashCode() : 0);
        return result;
    }

    protected void updatePatternHash() {
        patternHash = calcPatternHash();
    }

    /**
     * Builds a fresh model each call, so repeated calls share no state.
     */
    public static DefinitionModel fromDocument(Document document) {
        DefinitionModel model = new DefinitionModel();
        model.documentId = document.getId();

        Map<String, Object> properties = document.getProperties();

        if (properties.containsKey("uid")) {
            // Precondition: uid, projectUid and name must be non-null when their keys exist,
            // because toString is called directly.
            model.uid = properties.get("uid").toString();
        }

        if (properties.containsKey("projectUid")) {
            model.projectUid = properties.get("projectUid").toString();
        }

        if (properties.containsKey("name")) {
            model.name = properties.get("name").toString();
        }

        if (properties.containsKey("titlePropertyUid")) {
            Object propertyUid = properties.get("titlePropertyUid");
            if (propertyUid != null) {
                model.titlePropertyUid = propertyUid.toString();
            }
        }

        if (properties.containsKey("titlePattern")) {
            Object titlePattern = properties.get("titlePattern");
            if (titlePattern != null) {
                model.titlePattern = titlePattern.toString();
            }
        }

        if (properties.containsKey("subtitlePattern")) {
            Object subtitlePattern = properties.get("subtitlePattern");
            if (subtitlePattern != null) {
                model.subtitlePattern = subtitlePattern.toString();
            }
        }

        // Only a present and non-null transactionId replaces the null default.
        if (properties.containsKey("transactionId") && properties.get("transactionId") != null) {
            Object transactionId = properties.get("transactionId");
            if (transactionId != null) {
                model.transactionId = transactionId.toString();
            }
        }

        if (properties.containsKey("displayMapTab")) {
            // Boolean.parseBoolean gives true only for the text "true" in any letter case.
            // Anything else, such as "yes" or "1", gives false.
            model.isMapEnabled = Boolean.parseBoolean(properties.get("displayMapTab").toString());
        }

        if (properties.containsKey("isOfflineEditEnabled")) {
            model.isOfflineEditEnabled = Boolean.parseBoolean(properties.get("isOfflineEditEnabled").toString());
        }

        if (properties.containsKey("isDashboardEnabled")) {
            model.isDashboardEnabled = Boolean.parseBoolean(properties.get("isDashboardEnabled").toString());
        }

        if (properties.containsKey("syncProfileUid")) {
            Object syncProfileUid = properties.get("syncProfileUid");
            if (syncProfileUid != null) {
                model.syncProfileUid = syncProfileUid.toString();
            }
        }

        if (properties.containsKey("sortPropertyUid")) {
            model.sortPropertyUid = properties.get("sortPropertyUid").toString();
        }

        if (properties.containsKey("sortDirection")) {
            model.sortDirection = properties.get("sortDirection").toString();
        }

        if(properties.containsKey("lastUpdate")) {
            // Parsed from the string form, so a stored value of 5 or "5" both give 5L. A form that
            // is not an integer, such as "5.0", throws NumberFormatException out of fromDocument.
            String lastUpdate = properties.get("lastUpdate").toString();
            model.lastUpdate = lastUpdate == null ? null : Long.parseLong(lastUpdate);
        }

        if(properties.containsKey("ord")) {
            String ord = properties.get("ord").toString();
            model.ord = ord == null ? null : Integer.parseInt(ord);
        }

        if(properties.containsKey("contractorFilter")) {
            String contractorFilter = properties.get("contractorFilter").toString();
            // The parsed value is stored as is. For example, 7 becomes 7 even though only 0 to 2
            // have named constants.
            model.contractorFilter = contractorFilter == null ? CONTRACTOR_SEE_ALL : Integer.parseInt(contractorFilter);
        }

        // Null unless a recognised reportType is stored.
        model.reportConfig = getReportConfig(properties);

        // Must run after the title and subtitle fields are set above. Calling it earlier would
        // hash the null defaults and give 0.
        model.updatePatternHash();

        return model;
    }

    /**
     * Returns null in three cases: when reportType is absent, when it is null, or when its text
     * names no ReportType constant. In the last case the IllegalArgumentException from valueOf is
     * caught and logged as a warning. reportSecondaryProperty is optional and stays null when
     * absent or null.
     */
    private static ReportConfig getReportConfig(Map<String, Object> properties) {
        if (!properties.containsKey("reportType") || properties.get("reportType") == null) {
            return null;
        }

        try {
            // Enum lookup is an exact, case-sensitive match on the constant name.
            ReportType reportType = ReportType.valueOf(ReportType.class, properties.get("reportType").toString());

            String reportSecondaryProperty = null;
            if (properties.containsKey("reportSecondaryProperty")) {
                Object secondaryProp = properties.get("reportSecondaryProperty");
                reportSecondaryProperty = secondaryProp != null ? secondaryProp.toString() : null;
            }

            return new ReportConfig(reportType, reportSecondaryProperty);
        } catch (IllegalArgumentException ex) {
            // Ignored
            Timber.w("Unable to determine report type %s", properties.get("reportType"));
        }

        return null;
    }

}
