/*
 * Holds one process-wide Base64 codec, which callers must install with setInstance before
 * getInstance returns non-null.
 */
package ch.renlevio.jo.apilegacy.common;

public abstract class Codec {

  private static Codec instance;

  public static Codec getInstance() {
    return instance;
  }

  public static void setInstance(final Codec codec) {
    instance = codec;
  }

  public abstract byte[] decodeBase64(byte[] input);
  public abstract byte[] encodeBase64(byte[] input);

}
