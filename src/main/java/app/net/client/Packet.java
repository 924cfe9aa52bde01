/*
 * Holds what a client channel sends and listens with: the header, request and response payloads
 * plus the body and finish listeners. All five are set in the constructor and only read
 * afterwards.
 */
package app.net.client;

import app.net.core.MessageListener;
import app.net.core.Payload;

/**
 * What a client channel sends: header, request and response payloads, and the listeners of body and finish.
 */
public class Packet {

	private Payload header;

	private Payload request;

	private Payload response;

	private MessageListener bodyListener;

	private MessageListener finishListener;

	public Packet(Payload header, Payload request, Payload response, MessageListener bodyListener,
			MessageListener finishListener) {
		this.header = header;
		this.request = request;
		this.response = response;
		this.bodyListener = bodyListener;
		this.finishListener = finishListener;
	}

	public Payload getHeader() {
		return header;
	}

	public Payload getRequest() {
		return request;
	}

	public Payload getResponse() {
		return response;
	}

	public MessageListener getBodyListener() {
		return bodyListener;
	}

	public MessageListener getFinishListener() {
		return finishListener;
	}

}
