// Stand-in for the outside library lib.common.resources: only the members this library calls.
package lib.common.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** Reads a properties resource from the class path, and the resources its
  * entries name. */
public class ResourceLoader
{
	private final String base;

	private final Properties properties = new Properties();

	/** @param path the absolute class path name of the properties resource. */
	public ResourceLoader(String path)
	{
		base = path.substring(0, path.lastIndexOf('/') + 1);
		try (InputStream in = open(path)) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Properties getProperties()
	{
		return properties;
	}

	/** Reads the resource of the given name, taken relative to the properties
	  * resource unless it starts with '/'. */
	public byte[] loadBytes(String name)
	{
		try (InputStream in = open(name.startsWith("/") ? name : base + name)) {
			return in.readAllBytes();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static InputStream open(String path) throws IOException
	{
		InputStream in = ResourceLoader.class.getResourceAsStream(path);
		if (in == null)
			throw new FileNotFoundException("resource not found: " + path);
		return in;
	}
}
