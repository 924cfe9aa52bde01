/*
 * Declares an Extension subclass with an empty body, adding no members of its own.
 */
package app.core.extension;

import app.framework.extension.Extension;

public class CoreExtension extends Extension{
}
