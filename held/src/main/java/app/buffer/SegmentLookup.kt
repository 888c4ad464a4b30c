package app.buffer

import util.bytes.SegmentedByteString

/**
 * Returns the index of the first directory entry greater than pos, searched over the first
 * segments.size entries.
 */
internal fun SegmentedByteString.findSegmentIndex(pos: Int): Int {
  // Search the directory for pos + 1; a miss yields the insertion point.
  val i = directory.binarySearch(pos + 1, 0, segments.size)
  return if (i >= 0) i else i.inv()
}
