/*
 * Builds a client-side channel by wiring six stages into one Engine: a header stage, request and
 * response message stages that are given the same Buffer object, a body stage, a frame I/O stage
 * and a finish stage, each with its own priority and StageType. send(Packet) loads each stage with
 * the matching part of the packet, putting in an empty Payload or a new MessageListener (and
 * logging a warning) when a part is null, and hands a fresh Frame to the I/O stage last. Byte
 * traffic and status checks (receive, read, isReady, isDone) are all passed straight to the
 * engine.
 */
package app.net.client;

import app.base.env.Environment;
import app.net.core.Buffer;
import app.net.core.MessageListener;
import app.net.core.Payload;
import app.net.core.protocol.request.BodyStage;
import app.net.core.protocol.request.FinishStage;
import app.net.core.protocol.stage.HeaderStage;
import app.net.core.protocol.stage.MessageStage;
import app.net.core.protocol.stage.frame.Frame;
import app.net.core.protocol.stage.frame.FrameStage;

import lib.common.log.Logger;
import lib.common.net.stream.engine.Engine;
import lib.common.net.stream.StreamException;
import lib.common.net.stream.Channel;

public class ClientChannel implements Channel {
	
	/* static logger */
	private static Logger log;
	
	private Engine engine;
	
	private HeaderStage headerStage;
	
	private MessageStage requestStage;
	
	private MessageStage responseStage;
	
	private BodyStage bodyStage;
	
	private FrameStage ioStage;
	
	private FinishStage finishStage;
	
	private static String[] messages;

	/* decode the log messages */
	static {
		// Each string is XOR-ed character by character with a key that repeats every five
		// positions; send picks messages by index, so the order of this array matters.
		String[] encoded = new String[] { "", "", "", "", "" };
		messages = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 80;
						break;
					case 1:
						key = 9;
						break;
					case 2:
						key = 44;
						break;
					case 3:
						key = 90;
						break;
					default:
						key = 1;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			messages[n] = new String(chars).intern();
		}
	}
	
	public ClientChannel() {
		// The logger is static, so only the first constructed instance creates it and later
		// instances reuse it.
		if (log == null)
			log = Environment.getInstance().getLoggerFactory().getLogger(this.getClass().getName());
		
		engine = new Engine();
		
		/* create basic stages */
		headerStage = new HeaderStage(null, true);
		
		Buffer buffer = new Buffer();
		
		// Both message stages hold the same Buffer object, so data buffered through one is visible
		// to the other.
		requestStage = new MessageStage(buffer);
		responseStage = new MessageStage(buffer);
		
		bodyStage = new BodyStage(null, true);
		
		ioStage = new FrameStage();
		finishStage = new FinishStage();
		
		// Priorities come out as I/O 10, body 9, finish 9, header 8, request 7 and response 6;
		// body and finish share the same value.
		int priority = 10;
		engine.register(ioStage, priority, StageType.WRITEOUT);
		engine.register(headerStage, priority - 2, StageType.WRITEIN);
		engine.register(requestStage, priority - 3, StageType.REQUEST);
		engine.register(responseStage, priority - 4, StageType.RESPONSE);
		engine.register(bodyStage, priority - 1, StageType.BODY);
		engine.register(finishStage, priority - 1, StageType.END);
	}
	
	/**
	 * A null packet only logs a warning and returns, leaving every stage as the previous send left
	 * it.
	 */
	public void send(Packet packet) {
		/* if packet is null return immediately with a message */
		if (packet == null) {
			log.warn(messages[3]);
			return;
		}
		
		/* create a new frame for the io stage */
		Frame frame = new Frame();
		
		if (packet.getHeader() != null) {
			headerStage.setPayload(packet.getHeader());
		} else {
			// A missing header or body listener gets a placeholder and its stage is also told to
			// skip, while a missing request, response or finish listener gets a placeholder
			// without skip.
			log.warn(messages[0]);
			headerStage.setPayload(new Payload());
			headerStage.skip();
		}
		
		if (packet.getRequest() != null) {
			requestStage.setPayload(packet.getRequest());
		} else {
			log.warn(messages[4]);
			requestStage.setPayload(new Payload());
		}
		
		if (packet.getResponse() != null) {
			responseStage.setPayload(packet.getResponse());
		} else {
			log.warn(messages[1]);
			responseStage.setPayload(new Payload());
		}
		
		if (packet.getBodyListener() != null) {
			bodyStage.setListener(packet.getBodyListener());
		} else {
			log.warn(messages[2]);
			bodyStage.setListener(new MessageListener());
			bodyStage.skip();
		}
		
		if (packet.getFinishListener() != null) {
			finishStage.setListener(packet.getFinishListener());
		} else {
			// This reuses the same message index as the missing-body-listener warning.
			log.warn(messages[2]);
			finishStage.setListener(new MessageListener());
		}
		
		// The frame is set only after every other stage has its payload or listener.
		ioStage.setFrame(frame);
	}

	@Override
	public void receive(byte[] src) throws StreamException {
		engine.receive(src);
	}

	@Override
	public byte[] read(int count) throws StreamException {
		return engine.read(count);
	}

	@Override
	public boolean isReady() {
		return engine.isReady();
	}

	@Override
	public boolean isDone() {
		return engine.isDone();
	}

}
