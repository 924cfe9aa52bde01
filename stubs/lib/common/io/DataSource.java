/* Stand-in for the outside library lib.common (no registry serves it): only the members this project calls. */
package lib.common.io;

/**
 * A source of bytes read in order.
 */
public interface DataSource {

	/** @return the next bytes, at most count of them; none once the source is at its end */
	byte[] read(int count) throws DataException;

}
