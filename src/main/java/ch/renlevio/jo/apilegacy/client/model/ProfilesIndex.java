/*
 * Jackson bean wrapping the "profiles" array of a response; profiles stays null, not empty, when
 * the key is missing.
 */
package ch.renlevio.jo.apilegacy.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ProfilesIndex {

  private List<Profile> profiles = null;

  /**
   * List of profiles
   **/
  @JsonProperty("profiles")
  public List<Profile> getProfiles() {
    return profiles;
  }

  public void setProfiles(List<Profile> profiles) {
    this.profiles = profiles;
  }


  @Override
  public String toString()  {
    return "ProfilesIndex {" + "  profiles: " + profiles + " }";
  }
}
