/*
 * Subtype of JournalException for a failed login, so any catch of JournalException also catches
 * it.
 */
package ch.renlevio.jo.device.legacy.exceptions;

@SuppressWarnings("serial")
public class WrongLoginException extends JournalException {
	
	public WrongLoginException() {
		super();
	}

	public WrongLoginException(String message) {
		super(message);
	}

}
