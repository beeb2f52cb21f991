/*
 * Holds one query parameter's name and value; ApiInvoker.buildUrl encodes both and skips a Pair
 * whose value is null.
 */
package ch.renlevio.jo.apilegacy.client.common;

/**
 * Query parameter of a request.
 */
public class Pair {
  private final String name;
  private final String value;

  public Pair(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }
}
