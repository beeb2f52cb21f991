/*
 * Jackson bean that pairs a filter name with its keyed values; each getter names the JSON
 * property, and a field stays null when its key is absent.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class AttributeResource {

  private String filterName = null;
  /**
   * Jackson fills Object values with maps, lists, strings, numbers or booleans, following the
   * JSON.
   */
  private Map<String, Object> value = null;

  /**
   * Filter name
   **/
  @JsonProperty("filterName")
  public String getFilterName() {
    return filterName;
  }

  public void setFilterName(String filterName) {
    this.filterName = filterName;
  }

  /**
   * Filter value by key
   **/
  @JsonProperty("value")
  public Map<String, Object> getValue() {
    return value;
  }

  public void setValue(Map<String, Object> value) {
    this.value = value;
  }


  @Override
  public String toString()  {
    return "AttributeResource {" + "  filterName: " + filterName + "  " +
        " value: " + value + " }";
  }
}
