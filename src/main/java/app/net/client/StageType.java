package app.net.client;

/**
 * The kinds of stage a client channel registers.
 */
public enum StageType {
	WRITEOUT, WRITEIN, REQUEST, RESPONSE, BODY, END
}
