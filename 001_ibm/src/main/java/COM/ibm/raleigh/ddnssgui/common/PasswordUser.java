package COM.ibm.raleigh.ddnssgui.common;

/**
 * Told by PromptForPassword how the administrator's password fared with the server.
 */
public interface PasswordUser {

	void passwordValidationSucceeded();

	void passwordValidationFailed();

	void passwordValidationCancelled();
}
