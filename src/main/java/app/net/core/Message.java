/*
 * A changeable pair of code and attributes; the finish stage sends code 200 with a time stamp, and
 * the body stage starts from code 0 with null attributes.
 */
package app.net.core;

/**
 * A message: a code and its attributes.
 */
public class Message {

	private int code;

	private Attributes attributes;

	public Message(int code, Attributes attributes) {
		this.code = code;
		this.attributes = attributes;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setAttributes(Attributes attributes) {
		this.attributes = attributes;
	}

}
