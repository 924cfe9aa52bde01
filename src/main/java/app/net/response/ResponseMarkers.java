package app.net.response;

/**
 * Markers written into a response reader's output.
 */
public class ResponseMarkers {

	/** opens the output of a response read out */
	public static final byte[] READOUT = { (byte) 0xFE, (byte) 0xFF };

}
