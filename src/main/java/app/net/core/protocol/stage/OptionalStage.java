package app.net.core.protocol.stage;

import lib.common.net.stream.Stage;

/**
 * A stage that, when optional, may be skipped.
 */
public abstract class OptionalStage extends Stage {

	private boolean optional;

	protected OptionalStage(boolean optional) {
		this.optional = optional;
	}

	/** closes an optional stage without it running */
	public void skip() {
		if (optional) {
			setClosed(true);
			setSuccess(true);
		}
	}

}
