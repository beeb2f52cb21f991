package ch.renlevio.jo.apilegacy.client.common;

/**
 * Error of the /pp/a1 API; the code is the HTTP status (or 0 when no response was received).
 */
public class LegacyApiException extends RuntimeException {
  private int code = 0;

  public LegacyApiException() {
  }

  public LegacyApiException(int code, String message) {
    super(message);
    this.code = code;
  }

  public LegacyApiException(int code, String message, Throwable cause) {
    super(message, cause);
    this.code = code;
  }

  public int getCode() {
    return code;
  }
}
