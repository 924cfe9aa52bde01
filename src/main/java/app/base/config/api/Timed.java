package app.base.config.api;

import app.base.serial.Encodable;

/**
 * An encodable timeout setting; handed out as a copy, so it can be cloned.
 */
public interface Timed extends Encodable, Cloneable {
}
