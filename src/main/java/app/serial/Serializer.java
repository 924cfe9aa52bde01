package app.serial;

/**
 * Turns an array of records into bytes.
 */
public interface Serializer {

	byte[] encode(Record[] records)
		throws SerializeException;
}
