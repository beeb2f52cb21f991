/*
 * Downloads the choice list for one property through the legacy API consumer and copies it into a
 * PropertyModel. processChoicesForProperty calls retrieveChoicesForProperty, which sends the
 * request and checks the response state, then fills the model's uid-to-name map and uid order
 * list.
 */
package ch.renlevio.jo.device.legacy.sync.download;

import ch.renlevio.jo.apilegacy.client.common.LegacyApiException;
import ch.renlevio.jo.apilegacy.common.ServiceException;
import ch.renlevio.jo.apilegacy.pp.Choice;
import ch.renlevio.jo.apilegacy.pp.Consumer;
import ch.renlevio.jo.apilegacy.pp.GetChoicesRequest;
import ch.renlevio.jo.apilegacy.pp.GetChoicesResponse;
import ch.renlevio.jo.apilegacy.pp.State;
import ch.renlevio.jo.data.models.PropertyModel;
import ch.renlevio.jo.device.legacy.helpers.ErrorReporter;
import ch.renlevio.jo.device.network.data.Property;

import java.util.Collections;
import java.util.HashMap;

public class PropertyChoicesDownloader {

  private final Consumer consumer;
  private final ErrorReporter errorReporter;

  public PropertyChoicesDownloader(Consumer consumer, ErrorReporter errorReporter) {
    this.consumer = consumer;
    this.errorReporter = errorReporter;
  }

  /**
   * Uids are appended to whatever property.choicesOrder already holds, and a uid repeated in the
   * response keeps its last name in the map but is listed twice in the order. A failed download
   * throws before the model is touched.
   */
  void processChoicesForProperty(final Property propertyDataRequest, PropertyModel property)
      throws Exception {
    GetChoicesResponse getChoicesResponse = retrieveChoicesForProperty(propertyDataRequest);

    HashMap<String, String> choices = new HashMap<>();
    for (Choice retrievedChoice : getChoicesResponse.getChoices()) {
      choices.put(retrievedChoice.getUid(), retrievedChoice.getName());
      property.choicesOrder.add(retrievedChoice.getUid());
    }

    //noinspection unchecked
    getChoicesResponse.setChoices(Collections.EMPTY_LIST);

    property.choices = choices;
    property.resetChoiceModels();
  }

  private GetChoicesResponse retrieveChoicesForProperty(Property propertyDataRequest)
      throws Exception {
    GetChoicesRequest getChoicesRequest = consumer.getChoices();
    getChoicesRequest.setPropertyUid(propertyDataRequest.getUid());

    GetChoicesResponse choicesResponse = null;
    // Only ServiceException is retried. Success breaks out, and the third failure (retries == 2)
    // is rethrown wrapped, so choicesResponse is never null after the loop.
    for (int retries = 0; retries < 3; retries++) {
      try {
        choicesResponse = getChoicesRequest.send();
        break;
      } catch (ServiceException e) {
        errorReporter
            .reportError(e, getClass().getName(), "error in downloadData with retries < 2, retrying...");
        if (retries == 2) {
          errorReporter.reportError(e, getClass().getName(), "error in downloadData with retries == 2");
          throw new Exception(e);
        }
      }
    }
    State state = choicesResponse.getState();
    // A delivered response with a non-zero state code is not retried.
    if (state.getCode() != 0) {
      throw new LegacyApiException(state.getCode(), state.getMessage());
    }
    return choicesResponse;
  }
}
