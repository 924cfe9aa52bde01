package app.framework.extension;

/**
 * Base type of the library's extensions.
 */
public class Extension
{
}
