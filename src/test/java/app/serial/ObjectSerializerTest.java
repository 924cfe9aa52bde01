/*
 * Checks that the serializer writes records as a standard Java object stream that reads back in
 * order. A null array or an unserializable record must fail, with the cause showing which case it
 * was.
 */
package app.serial;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import org.junit.Test;

public class ObjectSerializerTest {

	static class Item implements Record, Serializable {
		String name;

		Item(String name)
		{
			this.name = name;
		}
	}

	/**
	 * The subclass exposes serialize through encode so the test can call it.
	 */
	private final ObjectSerializer serializer = new ObjectSerializer() {
		public byte[] encode(Record[] records)
			throws SerializeException
		{
			return serialize(records);
		}
	};

	@Test
	public void serializesRecordsThatReadBack()
		throws Exception
	{
		byte[] data = serializer.encode(new Record[] {new Item("a"), new Item("b")});
		// A plain ObjectInputStream reads one object per record, in array order.
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
		assertEquals("a", ((Item) in.readObject()).name);
		assertEquals("b", ((Item) in.readObject()).name);
	}

	@Test
	public void nullOrUnserializableRecordsFail()
	{
		try {
			// A null array fails with no cause attached.
			serializer.encode(null);
			fail();
		} catch (SerializeException expected) {
			assertNull(expected.getCause());
		}
		try {
			// An anonymous Record is not Serializable, so the failure carries
			// NotSerializableException as its cause.
			serializer.encode(new Record[] {new Record() {}});
			fail();
		} catch (SerializeException expected) {
			assertTrue(expected.getCause() instanceof NotSerializableException);
		}
	}
}
