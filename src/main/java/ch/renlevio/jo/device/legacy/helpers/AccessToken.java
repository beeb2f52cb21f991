/*
 * Holds a token string with its expiry in epoch milliseconds; it counts as expired from that exact
 * instant on.
 */
package ch.renlevio.jo.device.legacy.helpers;

public class AccessToken {

	public String token;
	public long expiration;
	
	public AccessToken() {
		super();
	}
	
	public boolean isExpired() {
		return (expiration <= System.currentTimeMillis());
	}
}
