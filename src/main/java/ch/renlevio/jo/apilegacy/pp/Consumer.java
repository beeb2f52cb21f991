/*
 * Hands out request objects for each remote operation, from login and property, choice and offline
 * map lookups to journal entry updates, all built around the one Client given to the constructor.
 */
package ch.renlevio.jo.apilegacy.pp;

import ch.renlevio.jo.apilegacy.common.Client;

public class Consumer {

  private Client client;
  
  public Client getClient() {
    return client;
  }
  
  public Consumer(final Client client) {
    this.client = client;
  }
  
  /**
   * Every call creates a new request, so each caller gets separate request state while all share
   * the same client.
   */
  public LoginByCredentialsRequest loginByCredentials() {
    return new LoginByCredentialsRequest(client);
  }
  
  public GetPropertiesRequest getProperties() {
    return new GetPropertiesRequest(client);
  }

  public GetChoicesRequest getChoices() {
    return new GetChoicesRequest(client);
  }
  
  public GetOfflineMapRequest getOfflineMap() {
    return new GetOfflineMapRequest(client);
  }
  
  public GetOfflineMapMarkerRequest getOfflineMapMarker() {
    return new GetOfflineMapMarkerRequest(client);
  }

  public SetJournalEntryRequest setJournalEntry() {
    return new SetJournalEntryRequest(client);
  }

  public SetJournalEntryAttachmentRequest setJournalEntryAttachment() {
    return new SetJournalEntryAttachmentRequest(client);
  }

  public SetJournalEntryMapRequest setJournalEntryMap() {
    return new SetJournalEntryMapRequest(client);
  }

}
