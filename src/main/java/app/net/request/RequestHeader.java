package app.net.request;

import app.base.env.Environment;
import app.net.core.Attributes;
import app.net.core.Message;
import app.net.core.MessageListener;
import app.net.core.task.TaskRunner;

import lib.common.log.Logger;
import app.util.ByteUtils;
import lib.common.net.stream.header.Header;
import lib.common.net.stream.StreamException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class RequestHeader implements Header {

	/* static logger */
	private static Logger log;

	private static String errorMessage;

	/* decode the error message */
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 31;
					break;
				case 1:
					key = 22;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 27;
					break;
				default:
					key = 69;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		errorMessage = new String(chars).intern();
	}

	private static long nextSequence = Long.MIN_VALUE;

	private static Object sequenceLock = new Integer(0);

	private Message request;
	
	private long sequence;
	
	private MessageListener listener;
	
	private Message response;

	public RequestHeader(Message request) {
		/* check and get a static logger */
		if (log == null)
			log = Environment.getInstance().getLoggerFactory().getLogger(this.getClass().getName());

		this.request = request;
		/* create a new attribute object */
		if (this.request.getAttributes() == null)
			this.request.setAttributes(new Attributes());
		
		listener = null;
		/* acquire the sequence lock and assign sequence */
		synchronized (sequenceLock) {
			sequence = nextSequence;
			nextSequence++;
		}
	}
	
	/**
	 * @param listener the listener to set
	 */
	public void setListener(MessageListener listener) {
		if (listener != null) {
			this.listener = listener;
		}
	}

	/**
	 * @return the request
	 */
	public Message getRequest() {
		return request;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Header#getSequence()
	 */
	@Override
	public long getSequence() {
		return sequence;
	}

	@Override
	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	/* (non-Javadoc)
	 * @see Header#encode()
	 */
	@Override
	public byte[] encode() throws StreamException {
		/* allocate a temporary buffer within correct capacity */
		ByteArrayOutputStream b = new ByteArrayOutputStream(12);

		/* convert code and stamp */
		byte[] c = ByteUtils.intToBytes(request.getCode());
		byte[] s = ByteUtils.longToBytes(request.getAttributes().getStamp());

		/* write code and stamp as bytes */
		b.write(c, 0, c.length);
		b.write(s, 0, s.length);

		/* return the buffer content */
		return b.toByteArray();

	}

	/* (non-Javadoc)
	 * @see Header#decode(byte[])
	 */
	@Override
	public void decode(byte[] data) throws StreamException {
		/* allocate an input stream to get data and read all bytes */
		ByteArrayInputStream b = new ByteArrayInputStream(data);
		if (b.available() != 12) {
			throw new StreamException(errorMessage);
		}

		/* allocate single buffers */
		byte[] code = new byte[4];
		byte[] stamp = new byte[8];

		/* read code and stamp */
		b.read(code, 0, code.length);
		b.read(stamp, 0, stamp.length);

		/* set code and stamp from bytes */
		request.setCode(ByteUtils.bytesToInt(code));
		request.getAttributes().setStamp(ByteUtils.bytesToLong(stamp));

		if (listener != null) {
			if (request.getCode() == 200) {
				response = new Message(500, request.getAttributes());
				listener.onMessage(response);
			} else if (request.getCode() == 100){
				response = new Message(400, request.getAttributes());
				listener.onMessage(response);
			}
		}
		
		/* on code 500 or 400 shut the task runner down */
		if (request.getCode() == 500 || request.getCode() == 400) {
			TaskRunner.getInstance().shutdown();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see Header#size()
	 */
	@Override
	public int size() {
		return 12;
	}

}
