package app.queue.model;

import app.SessionException;
import app.util.ByteUtils;

/**
 * A queued entry, encoded as a type byte (1 for data, 0 for an acknowledgement),
 * a 4-byte id and the entry's data.
 */

public abstract class Entry
{
	private int id;
	private byte[] data;
	
	protected Entry(int id, byte[] data)
	{
		this.id = id;
		this.data = data;
	}
	
	public int getId()
	{
		return(id);
	}
	
	public byte[] getData()
	{
		return(data);
	}
	
	public byte[] encode(boolean isData)
	{
		byte[] type = new byte[] { (byte)(isData ? 1 : 0) };
		return(ByteUtils.concat(type, ByteUtils.concat(ByteUtils.intToBytes(id), data)));
	}
	
	public void decode(byte[] bytes) throws SessionException
	{
		if (bytes.length < 5)
			throw new SessionException("entry shorter than its header");
		id = ByteUtils.bytesToInt(ByteUtils.copyRange(bytes, 1, 4));
		data = ByteUtils.copyRange(bytes, 5, bytes.length - 5);
	}
	
	public static boolean isData(byte[] bytes)
	{
		return(bytes.length > 0 && bytes[0] == 1);
	}
}
