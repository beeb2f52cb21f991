/*
 * Abstraction turning a string resource id into its text.
 */
package ch.renlevio.jo.device.legacy.helpers;

public interface StringResolver {

    String resolveString(int resId);
}
