package app.serial;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * <code>ObjectSerializer</code> is a <code>Serializer</code>
 * implementation that serializes an array of records using
 * Java object serialization.
 */
public abstract class ObjectSerializer implements Serializer {

// Constructors and Initialization

	protected ObjectSerializer() {}

// Programmatic Interface

	/**
	 * Serializes an array of records using Java object
	 * serialization.
	 *
	 * @param records the records to be serialized. The records
	 * must implement <code>java.io.Serializable</code>.
	 *
	 * @exception SerializeException
	 * Unable to serialize the record array.
	 */
	protected byte[] serialize(Record[] records)
		throws SerializeException
	{
		try {
			if (records == null) {
				throw new SerializeException (strings[1]);
			}

			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream (byteOut);
			
			for (int i = 0; i < records.length; i++) {
				out.writeObject (records[i]);
			}
			out.flush();

			byte[] data = byteOut.toByteArray();
			out.close();

			return data;
		} catch (IOException e) {
			throw new SerializeException (strings[0] + e.getMessage(),
				e);
		}
	}

	/**
	 * Serializes an array of records.
	 *
	 * @param records the records to be serialized.
	 *
	 * @exception SerializeException
	 * Unable to serialize the record array.
	 */
	public abstract byte[] encode(Record[] records)
		throws SerializeException;

// Static Members

	/** String resources. */
	private static String[] strings = {
		decode(""),
		decode("")
	};

	/** Decodes an obfuscated string resource. */
	private static String decode(String encoded)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
			case 0:
				mask = 51;
				break;
			case 1:
				mask = 64;
				break;
			case 2:
				mask = 9;
				break;
			case 3:
				mask = 46;
				break;
			default:
				mask = 68;
				break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
}
