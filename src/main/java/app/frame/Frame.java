package app.frame;

import app.SessionException;

/**
 * A timestamped frame: its payload is read to be sent, or delivered when received.
 */

public interface Frame
{
	long getTimestamp();
	
	void setTimestamp(long timestamp);
	
	byte[] readPayload() throws SessionException;
	
	void deliver(byte[] data) throws SessionException;
	
	int getMaxSize();
}
