package app.base.config.api;

import app.base.serial.Encodable;

/**
 * An encodable size setting; handed out as a copy, so it can be cloned.
 */
public interface Dimensional extends Encodable, Cloneable {
}
