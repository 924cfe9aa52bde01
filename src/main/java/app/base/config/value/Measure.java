package app.base.config.value;

/**
 * A measured quantity of a setting.
 */
public interface Measure {
}
