package app.frame;

/**
 * Reply codes of a frame session.
 */

public class Codes
{
	/** the reply byte that ends a session successfully */
	public static final byte[] ACK = { 6 };
}
