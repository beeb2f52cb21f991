/*
 * Holds any JSON object as a string-keyed map, printed inside a labelled brace by toString.
 */
package ch.renlevio.jo.apilegacy.client.model;

import java.util.HashMap;

public class Inline_response_200 extends HashMap<String, Object> {

  @Override
  public String toString() {
    String content = "  " + super.toString();
    return "Inline_response_200 {" + content + " }";
  }
}
