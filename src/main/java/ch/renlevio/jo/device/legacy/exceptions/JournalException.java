/*
 * Checked exception type with an optional message, the base of WrongLoginException.
 */
package ch.renlevio.jo.device.legacy.exceptions;

@SuppressWarnings("serial")
public class JournalException extends Exception {

	public JournalException() {
		super();
	}

	public JournalException(String message) {
		super(message);
	}


}
