/*
 * Drives a response through a numbered state machine in advance(): it writes a READOUT marker,
 * feeds input through a Decoder, inflates the decoded body with the token, builds a result from
 * token, nonce and body, and runs that result through a Pipeline with a Parser set up by start().
 * The switch cases fall through on purpose, so one call can move through several states when each
 * step completes immediately. Every terminal path calls setClosed and setSuccess and sets state 9,
 * which the default case ignores. The token and nonce come only from start(), so while it has not
 * been called the token stays null and the machine stops at state 4.
 */
package app.net.response;

import app.base.env.Environment;
import app.net.core.protocol.codec.BodyInflater;

import lib.common.io.DataException;
import lib.common.io.DataSource;
import lib.common.log.Logger;
import lib.common.net.stream.decode.Decoder;
import lib.common.net.stream.parse.Parser;
import lib.common.net.stream.StreamException;
import lib.common.net.stream.Stage;
import lib.common.net.stream.Pipeline;

public class ResponseReader extends Stage {
	
	/* static logger */
	private static Logger log;
	
	private static String[] messages;

	/* decode the log messages */
	static {
		// This decodes the strings the same way as the other classes; messages[0] is logged on
		// success, [1] on an invalid decode and [2] on an invalid parse.
		String[] encoded = new String[] { "", "", "" };
		messages = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 21;
						break;
					case 1:
						key = 105;
						break;
					case 2:
						key = 68;
						break;
					case 3:
						key = 38;
						break;
					default:
						key = 38;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			messages[n] = new String(chars).intern();
		}
	}

	/**
	 * Holds 1 through 6 while running and 9 once finished.
	 */
	private int state;
	
	private Decoder decoder;
	
	private Parser parser;
	
	private Pipeline pipeline;
	
	private DataSource input;
	
	private byte[] token;
	
	private byte[] nonce;

	private Request request;
	
	private boolean finished;
	
	private byte[] result;
	
	private boolean open = true;

	public ResponseReader() {
		/* check and get a static logger */
		if (log == null)
			log = Environment.getInstance().getLoggerFactory().getLogger(this.getClass().getName());
		
		state = 1;
		
		parser = new Parser();
		
	}
	
	/**
	 * @param r the request holding token, nonce and key
	 */
	public void start(Request r) {
		request = r;
		token = request.getToken();
		nonce = request.getNonce();
		
		// The parser gets token, nonce and key here, before state 5 builds the pipeline around it.
		parser.init(token, nonce, request.getKey());
		
	}

	/**
	 * @return the result
	 */
	public byte[] getResult() {
		return result;
	}

	/* (non-Javadoc)
	 * @see Stage#readNext()
	 */
	@Override
	protected int readNext() throws StreamException {
		/* drive the state machine and report nothing read */
		advance(0);
		// This always reports 0 bytes read, whatever advance wrote.
		return 0;
	}

	/* (non-Javadoc)
	 * @see Stage#advance(int)
	 */
	@Override
	public synchronized void advance(int requested) throws StreamException {
		// Example: on a first call, if the decoder completes and is valid and the token is set,
		// control runs 1→2→3→4→5→6 in that one call.
		switch(state) {
			case 1 :
				write(ResponseMarkers.READOUT);
				state = 2;
			case 2 :
				decoder = new Decoder();
				state = 3;
			case 3 :
				// While decoding is incomplete, each call feeds at most one readInput chunk and
				// writes whatever the decoder yields.
				if (!decoder.isComplete()) {
					/* feed pending input to the decoder */
					if (hasInput()) {
						byte[] data = readInput();
						decoder.feed(data);
					}
					
					/* Decoding */
					byte[] c = decoder.process(decoder.pending());
					/* write decoded bytes */
					if (c.length > 0) {
						write(c);
						/* Notify */
						notifyData();
					}
				}
				
				if (decoder.isComplete()) {
					if (!decoder.isValid()) {
						log.warn(messages[1]);
						/* Destroy */
						setClosed(true);
						/* Failed */
						setSuccess(false);
						state = 9;
						break;
						
					}
					state = 4;
				} else {
					// An incomplete decode stays in state 3, and the next call reuses the same
					// decoder.
					break;
				}
			case 4 :
				// A null token exits without closing, so each later call comes back to this check.
				if (token == null) break;
				try {
					/* inflate the decoded body with the token */
					BodyInflater inflater = new BodyInflater(decoder.getBody());
					write(inflater.inflate(token));
					/* Notify */
					notifyData();
					state = 5;
				} catch (DataException ex) {
					/* Destroy */
					setClosed(true);
					/* Failed */
					setSuccess(false);
					state = 9;
					// Unlike a feed failure in state 6, an inflate failure marks the reader failed
					// and also rethrows as a StreamException.
					throw new StreamException(ex.toString(), ex);
				}
			case 5 :
				// The result is kept for getResult and also wrapped as the pipeline's input.
				result = new ResultBuilder().build(token, nonce, decoder.getBody());
				input = new BodyInflater(result);
				pipeline = new Pipeline(parser, input);
				finished = false;
				state = 6;
			case 6 :
				if (!pipeline.isComplete()) {
					if (available() > 0) {
						byte[] b = read(available());
						try {
							pipeline.feed(b);
						} catch (StreamException ex) {
							/* Destroy */
							setClosed(true);
							/* Failed */
							setSuccess(false);
							state = 9;
							// A feed failure marks the reader closed and failed but does not
							// rethrow.
							break;
						}
					}
					
					byte[] res = pipeline.process(pipeline.pending());
					if (res.length > 0) {
						write(res);
					}
				}
				
				if (pipeline.isComplete()) {
					// Success is decided by the parser's validity, not by the pipeline.
					if (parser.isValid()) {
						log.info(messages[0]);
						/* Destroy */
						setClosed(true);
						/* Success */
						setSuccess(true);
						state = 9;
					} else {
						log.warn(messages[2]);
						/* Destroy */
						setClosed(true);
						/* Failed */
						setSuccess(false);
						state = 9;
					}
				}
				break;
			default :
				break;
		}
	}

}
