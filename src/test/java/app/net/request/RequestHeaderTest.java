/*
 * Feeds encoded request headers with different codes into one header. It checks which codes answer
 * the listener, with which codes, and that code 500 shuts down the shared task runner.
 */
package app.net.request;

import static org.junit.Assert.*;

import app.net.core.Message;
import app.net.core.MessageListener;
import app.net.core.task.TaskRunner;
import java.util.ArrayList;
import java.util.List;
import lib.common.net.stream.StreamException;
import org.junit.Test;

public class RequestHeaderTest {

	/**
	 * Encodes a request of the given code with its stamp set, for decode to read back.
	 */
	private static byte[] encoded(int code, long stamp) throws Exception {
		RequestHeader h = new RequestHeader(new Message(code, null));
		h.getRequest().getAttributes().setStamp(stamp);
		return h.encode();
	}

	@Test
	public void decodesAndAnswersTheListenerThenShutsDownOn500() throws Exception {
		List<Message> answers = new ArrayList<>();
		RequestHeader h = new RequestHeader(new Message(0, null));
		h.setListener(new MessageListener() {
			public void onMessage(Message m) {
				answers.add(m);
			}
		});
		h.decode(encoded(200, 1234567890123L));
		assertEquals(200, h.getRequest().getCode());
		assertEquals(1234567890123L, h.getRequest().getAttributes().getStamp());
		// Code 200 answered nothing; codes 100 and 300 each answer once, with 500 and 400
		// respectively.
		h.decode(encoded(100, 5));
		h.decode(encoded(300, 6));
		assertEquals(2, answers.size());
		assertEquals(500, answers.get(0).getCode());
		assertEquals(400, answers.get(1).getCode());
		assertFalse(TaskRunner.getInstance().isShutdown());
		// This shuts down the shared TaskRunner instance, so it must come after the check at 483.
		h.decode(encoded(500, 7));
		assertTrue(TaskRunner.getInstance().isShutdown());
		try {
			// Eight zero bytes are not a valid encoded header.
			h.decode(new byte[8]);
			fail();
		} catch (StreamException expected) {
		}
	}

}
