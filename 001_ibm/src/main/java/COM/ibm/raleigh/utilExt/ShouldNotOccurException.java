package COM.ibm.raleigh.utilExt;

/**
 * Thrown where the code reaches a state it never expects, such as a missing resource.
 */
public class ShouldNotOccurException extends RuntimeException {

	public ShouldNotOccurException() {
		super();
	}

	public ShouldNotOccurException(String message) {
		super(message);
	}
}
