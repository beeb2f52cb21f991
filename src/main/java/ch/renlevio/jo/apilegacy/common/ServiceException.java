package ch.renlevio.jo.apilegacy.common;

/**
 * Error of the legacy JSON web service.
 */
public class ServiceException extends Exception {

  public ServiceException(String message) {
    super(message);
  }

  public ServiceException(Throwable cause) {
    super(cause);
  }

}
