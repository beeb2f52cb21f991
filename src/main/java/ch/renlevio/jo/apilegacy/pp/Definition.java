/*
 * Describes a record with ids, uids, a name, its project, offline title settings, offline flags
 * and three nested lists of properties, offline maps and offline map markers, and converts it to
 * and from a JSON object with snake_case keys. setData rebuilds every field from JSON, filling
 * fresh lists by constructing Property, OfflineMap and OfflineMapMarker objects from the array
 * elements. getData writes every key back, turning null scalars into JSON null and each list into
 * an array of its elements' getData output. The no-argument constructor starts from init.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.common.Type;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class Definition extends Type {

  /**
   * Numeric and string identifiers sit side by side for the record, its project and its offline
   * title property; null means the JSON value was absent or null.
   */
  private Integer id;
  private String uid;
  private String name;
  private Integer projectId;
  private String projectUid;
  private Integer offlineTitlePropertyId;
  private String offlineTitlePropertyUid;
  /**
   * Holds Property entries in JSON array order, with a null entry wherever the array held null.
   */
  private List<Property> properties;
  /**
   * Boxed so that null can stand for a missing or null JSON value, distinct from false.
   */
  private Boolean isOfflineMapEnabled;
  private Boolean isOfflineEditEnabled;
  /**
   * The list setters store the given list itself, so later changes to that list show up here.
   */
  private List<OfflineMap> offlineMaps;
  private List<OfflineMapMarker> offlineMapMarkers;
  private String offlineTitlesLayout1;
  private String offlineTitlesLayout2;
  
  public Definition() {
    init();
  }

  /**
   * Fields are filled only through setData, which assigns every one, so init is not needed on this
   * path.
   */
  public Definition(final JSONObject json) throws ServiceException {
    super(json);
  }
  
  /**
   * Lists start empty rather than null so getData can iterate them on a new object; scalars start
   * null and are written as JSON null.
   */
  private void init() {
    id = null;
    uid = null;
    name = null;
    projectId = null;
    projectUid = null;
    offlineTitlePropertyId = null;
    offlineTitlePropertyUid = null;
    properties = new ArrayList<Property>();
    isOfflineMapEnabled = null;
    isOfflineEditEnabled = null;
    offlineMaps = new ArrayList<OfflineMap>();
    offlineMapMarkers = new ArrayList<OfflineMapMarker>();
    offlineTitlesLayout1 = null;
    offlineTitlesLayout2 = null;
  }

  public void setId(final Integer id) {
    this.id = id;
  }
  
  public Integer getId() {
    return id;
  }
  
  public void setUid(final String uid) {
    this.uid = uid;
  }
  
  public String getUid() {
    return uid;
  }
  
  public void setName(final String name) {
    this.name = name;
  }
  
  public String getName() {
    return name;
  }
  
  public void setProjectId(final Integer projectId) {
    this.projectId = projectId;
  }
  
  public Integer getProjectId() {
    return projectId;
  }

  public void setProjectUid(final String projectUid) {
    this.projectUid = projectUid;
  }
  
  public String getProjectUid() {
    return projectUid;
  }
  
  public void setOfflineTitlePropertyId(final Integer offlineTitlePropertyId) {
    this.offlineTitlePropertyId = offlineTitlePropertyId;
  }
  
  public Integer getOfflineTitlePropertyId() {
    return offlineTitlePropertyId;
  }
  
  public void setOfflineTitlePropertyUid(final String offlineTitlePropertyUid) {
    this.offlineTitlePropertyUid = offlineTitlePropertyUid;
  }

  public String getOfflineTitlePropertyUid() {
    return offlineTitlePropertyUid;
  }
  
  public void setProperties(final List<Property> properties) {
    this.properties = properties;
  }

  public List<Property> getProperties() {
    return properties;
  }
  
  public void setIsOfflineMapEnabled(final Boolean isOfflineMapEnabled) {
    this.isOfflineMapEnabled = isOfflineMapEnabled;
  }

  public Boolean getIsOfflineMapEnabled() {
    return isOfflineMapEnabled;
  }
  
  public void setIsOfflineEditEnabled(final Boolean isOfflineEditEnabled) {
    this.isOfflineEditEnabled = isOfflineEditEnabled;
  }

  public Boolean getIsOfflineEditEnabled() {
    return isOfflineEditEnabled;
  }
  
  public void setOfflineMaps(final List<OfflineMap> offlineMaps) {
    this.offlineMaps = offlineMaps;
  }

  public List<OfflineMap> getOfflineMaps() {
    return offlineMaps;
  }

  public void setOfflineMapMarkers(final List<OfflineMapMarker> offlineMapMarkers) {
    this.offlineMapMarkers = offlineMapMarkers;
  }

  public List<OfflineMapMarker> getOfflineMapMarkers() {
    return offlineMapMarkers;
  }

  public void setOfflineTitlesLayout1(final String offlineTitlesLayout1) {
    this.offlineTitlesLayout1 = offlineTitlesLayout1;
  }
  
  public String getOfflineTitlesLayout1() {
    return offlineTitlesLayout1;
  }
  
  public void setOfflineTitlesLayout2(final String offlineTitlesLayout2) {
    this.offlineTitlesLayout2 = offlineTitlesLayout2;
  }

  public String getOfflineTitlesLayout2() {
    return offlineTitlesLayout2;
  }

  @Override
  protected void setData(final JSONObject json) throws ServiceException {
    // isNull is true both for a missing key and for JSON null, so either case stores null;
    // otherwise optInt converts the value, so "id": "12" gives 12 and "id": true gives 0.
    id = json.isNull("id") ? null : json.optInt("id");
    uid = json.isNull("uid") ? null : json.optString("uid");
    name = json.isNull("name") ? null : json.optString("name");
    projectId = json.isNull("project_id") ? null : json.optInt("project_id");
    projectUid = json.isNull("project_uid") ? null : json.optString("project_uid");
    offlineTitlePropertyId = json.isNull("offline_title_property_id") ? null : json.optInt("offline_title_property_id");
    offlineTitlePropertyUid = json.isNull("offline_title_property_uid") ? null : json.optString("offline_title_property_uid");
    // A fresh list on every call keeps data from an earlier setData out; a missing or non-array
    // properties value leaves it empty.
    properties = new ArrayList<Property>();
    final JSONArray jsonsProperties = json.optJSONArray("properties");
    if (jsonsProperties != null) {
      for (int i = 0; i < jsonsProperties.length(); i++) {
        // A null element stays a null entry so positions match the JSON, so [null, {...}] yields a
        // list of size 2 whose first entry is null.
        properties.add(jsonsProperties.isNull(i) ? null : new Property(jsonsProperties.optJSONObject(i)));
      }
    }
    // optBoolean gives false for values that are neither booleans nor the strings true or false,
    // so only an absent or null key yields null.
    isOfflineMapEnabled = json.isNull("is_offline_map_enabled") ? null : json.optBoolean("is_offline_map_enabled");
    isOfflineEditEnabled = json.isNull("is_offline_edit_enabled") ? null : json.optBoolean("is_offline_edit_enabled");
    // Offline maps and markers follow the same rebuild rules as properties, each element parsed by
    // its own class's JSON constructor.
    offlineMaps = new ArrayList<OfflineMap>();
    final JSONArray jsonsOfflineMaps = json.optJSONArray("offline_maps");
    if (jsonsOfflineMaps != null) {
      for (int i = 0; i < jsonsOfflineMaps.length(); i++) {
        offlineMaps.add(jsonsOfflineMaps.isNull(i) ? null : new OfflineMap(jsonsOfflineMaps.optJSONObject(i)));
      }
    }
    offlineMapMarkers = new ArrayList<OfflineMapMarker>();
    final JSONArray jsonsOfflineMapMarkers = json.optJSONArray("offline_map_markers");
    if (jsonsOfflineMapMarkers != null) {
      for (int i = 0; i < jsonsOfflineMapMarkers.length(); i++) {
        offlineMapMarkers.add(jsonsOfflineMapMarkers.isNull(i) ? null : new OfflineMapMarker(jsonsOfflineMapMarkers.optJSONObject(i)));
      }
    }
    offlineTitlesLayout1 = json.isNull("offline_titles_layout_1") ? null : json.optString("offline_titles_layout_1");
    offlineTitlesLayout2 = json.isNull("offline_titles_layout_2") ? null : json.optString("offline_titles_layout_2");
  }

  @Override
  protected JSONObject getData() throws ServiceException {
    final JSONObject json = new JSONObject();
    try {
      // Every scalar key is written even when the field is null, using JSONObject.NULL, because
      // put with a null value would drop the key.
      json.put("id", id == null ? JSONObject.NULL : id);
      json.put("uid", uid == null ? JSONObject.NULL : uid);
      json.put("name", name == null ? JSONObject.NULL : name);
      json.put("project_id", projectId == null ? JSONObject.NULL : projectId);
      json.put("project_uid", projectUid == null ? JSONObject.NULL : projectUid);
      json.put("offline_title_property_id", offlineTitlePropertyId == null ? JSONObject.NULL : offlineTitlePropertyId);
      json.put("offline_title_property_uid", offlineTitlePropertyUid == null ? JSONObject.NULL : offlineTitlePropertyUid);
      // Each list becomes an array in list order, so an empty list still produces an empty array
      // rather than an omitted key.
      final JSONArray jsonsProperties = new JSONArray();
      for (final Property property : properties) {
        jsonsProperties.put(property.getData());
      }
      json.put("properties", jsonsProperties);
      json.put("is_offline_map_enabled", isOfflineMapEnabled == null ? JSONObject.NULL : isOfflineMapEnabled);
      json.put("is_offline_edit_enabled", isOfflineEditEnabled == null ? JSONObject.NULL : isOfflineEditEnabled);
      final JSONArray jsonsOfflineMaps = new JSONArray();
      for (final OfflineMap offlineMap : offlineMaps) {
        jsonsOfflineMaps.put(offlineMap.getData());
      }
      json.put("offline_maps", jsonsOfflineMaps);
      final JSONArray jsonsOfflineMapMarkers = new JSONArray();
      for (final OfflineMapMarker offlineMapMarker : offlineMapMarkers) {
        jsonsOfflineMapMarkers.put(offlineMapMarker.getData());
      }
      json.put("offline_map_markers", jsonsOfflineMapMarkers);
      json.put("offline_titles_layout_1", offlineTitlesLayout1 == null ? JSONObject.NULL : offlineTitlesLayout1);
      json.put("offline_titles_layout_2", offlineTitlesLayout2 == null ? JSONObject.NULL : offlineTitlesLayout2);
    } catch (JSONException e) {
      throw new ServiceException(e);
    }
    return json;
  }
  
}
