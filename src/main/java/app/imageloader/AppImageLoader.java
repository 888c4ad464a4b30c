/*
 * Implementation of the image library's ILoader interface that declares no members of its own.
 */
package app.imageloader;

import com.ld.imageloader.loader.ILoader;

public final class AppImageLoader implements ILoader {
}
