package app.base.config.api;

/**
 * Source of the default settings.
 */
public interface Defaults {
   Dimensional getDimensions();

   Timed getTimeout();
}
