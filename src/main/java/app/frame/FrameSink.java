package app.frame;

import app.SessionException;

/**
 * Receives each frame a <code>FrameReader</code> splits off.
 */

public interface FrameSink
{
	void accept(Frame frame) throws SessionException;
}
