/*
 * An immutable byte string whose bytes stay in several arrays, each segment being a slice that the
 * directory locates rather than a copy. Reads, range comparisons and buffer writes first find the
 * segment that holds a logical position through SegmentLookup.findSegmentIndex. They then turn
 * that position into an array index using the segment's cumulative end offset and start position.
 * Operations with no segmented form, such as base64, lowercasing and toString, first flatten the
 * bytes with copyToByteArray. The hash code is cached in _hashCode after its first computation.
 */
package util.bytes

import app.buffer.SegmentLookup
import java.security.MessageDigest
import kotlin.math.min

/**
 * An immutable byte string composed of segmented byte arrays.
 *
 * @param directory the first half holds each segment's cumulative end offset, the second half each
 * segment's start position within its array.
 */
class SegmentedByteString(
  @Transient val segments: Array<ByteArray>,
  @Transient val directory: IntArray
) : ByteString(EMPTY.data /* Unused */) {
  /**
   * Serializes as a plain contiguous ByteString, since segments and directory are transient.
   */
  private fun writeReplace(): Any {
    return ByteString(toByteArray())
  }

  override fun base64(): String = ByteString(toByteArray()).base64()

  override fun hash(algorithm: String): ByteString {
    val digest = MessageDigest.getInstance(algorithm)
    var pos = 0
    for (i in segments.indices) {
      val segmentPos = directory[segments.size + i]
      val segmentLimit = directory[i]
      // Each segment contributes segmentLimit - pos bytes: with ends [3, 5], the first segment
      // gives 3 bytes and the second gives 5 - 3 = 2.
      digest.update(segments[i], segmentPos, segmentLimit - pos)
      pos = segmentLimit
    }
    return ByteString(digest.digest())
  }

  /**
   * The last cumulative end offset equals the total length.
   */
  override val size: Int
    get() = directory[segments.size - 1]

  override fun getByte(pos: Int): Byte {
    checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1)
    val segment = SegmentLookup.findSegmentIndex(this, pos)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    // With ends [3, 5] and starts [10, 0], pos 4 falls in segment 1, whose offset is 3, so this
    // reads index 4 - 3 + 0 = 1 of the second array.
    return segments[segment][pos - segmentOffset + segmentPos]
  }

  override fun utf8(): String {
    throw NullPointerException()
  }

  override fun toByteArray(): ByteArray = copyToByteArray()

  override fun rangeEquals(byteCount: Int, other: ByteString): Boolean {
    // Compares this string's first byteCount bytes with other from its start, and gives false when
    // this string is shorter than byteCount.
    if (size - byteCount < 0) return false

    var segment = SegmentLookup.findSegmentIndex(this, 0)
    var pos = 0
    var otherPos = 0

    while (pos < byteCount) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]
      // The step ends at byteCount or at the end of the current segment, whichever comes first, so
      // each pass compares at most one segment's slice.
      val stepSize = min(byteCount, segmentOffset + segmentSize) - pos

      if (!other.rangeEqualsBytes(otherPos, segments[segment], pos - segmentOffset + segmentPos, stepSize)) {
        return false
      }

      otherPos += stepSize
      pos += stepSize
      segment++
    }

    return true
  }

  override fun rangeEqualsBytes(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int
  ): Boolean {
    // An out-of-range offset or count on either side gives false instead of an exception.
    if (offset < 0 || offset > size - byteCount || otherOffset < 0 || otherOffset > other.size - byteCount) {
      return false
    }

    var segment = SegmentLookup.findSegmentIndex(this, offset)
    var pos = offset
    var otherPos = otherOffset

    while (pos < offset + byteCount) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]
      val stepSize = min(byteCount + offset, segmentOffset + segmentSize) - pos

      if (!segments[segment].arrayRangeEquals(pos - segmentOffset + segmentPos, other, otherPos, stepSize)) {
        return false
      }

      otherPos += stepSize
      pos += stepSize
      segment++
    }

    return true
  }

  override fun toAsciiLowercase(): ByteString = ByteString(copyToByteArray()).toAsciiLowercase()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // Any ByteString with the same size and bytes is equal, however its bytes are segmented.
    if (other is ByteString && other.size == size && rangeEquals(size, other)) return true
    return false
  }

  override fun hashCode(): Int {
    val result = _hashCode
    // Zero means the hash has not been computed yet, so a string whose hash really is zero is
    // recomputed on every call.
    if (result != 0) return result

    var hashCode = 1
    var pos = 0
    for (s in segments.indices) {
      val segmentPos = directory[segments.size + s]
      val segmentLimit = directory[s]
      val segment = segments[s]

      var i = segmentPos
      // limit is the array index just past this segment's slice: its start plus its length,
      // segmentLimit - pos.
      val limit = segmentLimit - pos + segmentPos
      while (i < limit) {
        hashCode = (hashCode * 31 + segment[i]).also { it }
        i++
      }
      pos = segmentLimit
    }
    _hashCode = hashCode
    return hashCode
  }

  /** Returns a copy of all bytes as one contiguous array.  */
  fun copyToByteArray(): ByteArray {
    val result = ByteArray(size)

    var pos = 0
    for (i in segments.indices) {
      val segmentPos = directory[segments.size + i]
      val segmentLimit = directory[i]

      val segmentSize = segmentLimit - pos
      segments[i].copyInto(result, destinationOffset = pos, startIndex = segmentPos, endIndex = segmentPos + segmentSize)

      pos += segmentSize
    }

    return result
  }

  override fun write(buffer: Buffer2, byteCount: Int) {
    var segment = SegmentLookup.findSegmentIndex(this, 0)
    var pos = 0
    while (pos < byteCount) {
      val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
      val segmentSize = directory[segment] - segmentOffset
      val segmentPos = directory[segments.size + segment]
      val byteInSegmentCount = min(byteCount, segmentOffset + segmentSize) - pos
      val offsetInSegment = pos - segmentOffset + segmentPos

      // Shares the segment's bytes with the buffer instead of copying them.
      val seg = Segment(segments[segment], offsetInSegment, offsetInSegment + byteInSegmentCount, shared = true, owner = false)
      // An empty buffer gets the new segment as a one-node circular list; otherwise the segment is
      // pushed after the current tail, head.prev.
      if (buffer.head == null) {
        seg.prev = seg
        seg.next = seg.prev
        buffer.head = seg.next
      } else {
        buffer.head!!.prev!!.push(seg)
      }

      pos += byteInSegmentCount
      segment++
    }
    // The buffer's size grows by byteCount once, after all the segments are linked.
    buffer.size += byteCount
  }

  override fun toString(): String = ByteString(copyToByteArray()).toString()
}
