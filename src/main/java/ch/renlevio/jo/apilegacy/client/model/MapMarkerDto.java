package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Marker placement data. Every field starts null, so a missing JSON property stays null rather
 * than 0. Callers must check before unboxing.
 */
public class MapMarkerDto {
  private Integer effective_height = null;
  private Integer effective_width = null;
  private Integer left = null;
  private String marker = null;
  private Integer top = null;

  /**
   * Effective image height.&lt;br&gt;    This is the image height at zoom level 100%.
   **/
  @JsonProperty("effective_height")
  public Integer getEffectiveHeight() {
    return effective_height;
  }

  public void setEffectiveHeight(Integer effective_height) {
    this.effective_height = effective_height;
  }

  /**
   * Effective image width.&lt;br&gt;    This is the image width at zoom level 100%.
   **/
  @JsonProperty("effective_width")
  public Integer getEffectiveWidth() {
    return effective_width;
  }

  public void setEffectiveWidth(Integer effective_width) {
    this.effective_width = effective_width;
  }

  /**
   * Left coordinate in pixels
   **/
  @JsonProperty("left")
  public Integer getLeft() {
    return left;
  }

  public void setLeft(Integer left) {
    this.left = left;
  }

  /**
   * Encoded image file
   **/
  @JsonProperty("marker")
  public String getMarker() {
    // Returned as received; nothing in this class decodes it.
    return marker;
  }

  public void setMarker(String marker) {
    this.marker = marker;
  }

  /**
   * Top coordinate in pixels
   **/
  @JsonProperty("top")
  public Integer getTop() {
    return top;
  }

  public void setTop(Integer top) {
    this.top = top;
  }


  @Override
  public String toString()  {
    // Labels use the field names, which match the JSON keys, not the getter names.
    return "MapMarkerDto {" + "  effective_height: " + effective_height + "  " +
        " effective_width: " + effective_width + "  " +
        " left: " + left + "  " +
        " marker: " + marker + "  " +
        " top: " + top + " }";
  }
}
