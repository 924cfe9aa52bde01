package app.serial;

/**
 * A record handed to a <code>Serializer</code>.
 */
public interface Record {
}
