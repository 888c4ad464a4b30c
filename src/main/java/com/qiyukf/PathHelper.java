/*
 * Builds a relative path under the parent directory from the given parts.
 */
package com.qiyukf;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class PathHelper {
  public static Path resolvePath(String[] parts) {
    return Paths.get("..", parts);
  }
}
