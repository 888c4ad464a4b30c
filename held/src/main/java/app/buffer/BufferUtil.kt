package app.buffer

import java.io.EOFException
import util.bytes.Buffer2
import util.bytes.ItemStyle
import util.bytes.Segment

val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Compares bytes[1 until bytesLimit] with the segment chain from segmentPos; index 0 is not
 * compared. Example: bytes "abc" with bytesLimit 3 checks only 'b' and 'c'.
 */
fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
  var segment: Segment = segment
  var segmentPos = segmentPos
  var segmentLimit = segment.limit
  var data = segment.data

  var i = 1
  while (i < bytesLimit) {
    if (segmentPos == segmentLimit) {
      // Throws if the chain ends before all bytesLimit - 1 bytes are compared.
      segment = segment.next!!
      data = segment.data
      segmentPos = segment.pos
      segmentLimit = segment.limit
    }
    if (data[segmentPos] != bytes[i])
      return false
    segmentPos++
    i++
  }

  return true
}

/**
 * Reads the first `byteCount` bytes as a UTF-8 string, leaving out a trailing 0x0D (CR),
 * and then discards the line terminator that follows.
 */
@Throws(EOFException::class)
internal fun Buffer2.readUtf8Line(byteCount: Long): String {
  // byteCount is the offset of the '\n'. Example: "ab\r\n" has byteCount 3, returns "ab" and skips
  // 2 bytes.
  return if (byteCount > 0 && getByte(byteCount - 1) == '\r'.code.toByte()) {
    // Read everything until '\r\n', then skip the '\r\n'.
    val result = readString(byteCount - 1, Charsets.UTF_8)
    skip(2)
    result

  } else {
    // Read everything until '\n', then skip the '\n'.
    val result = readString(byteCount, Charsets.UTF_8)
    skip(1)
    result
  }
}

/**
 * Returns the matched option index or -1. When selectTruncated is set, it returns -2 if the buffer
 * ran out before a match was decided. An empty buffer gives -2 or -1.
 */
internal fun Buffer2.selectPrefix(options: ItemStyle, selectTruncated: Boolean): Int {
  val s = head ?: return if (selectTruncated) -2 else -1

  var bytes = s.data
  var pos = s.pos
  var limit = s.limit

  val trie = options.trie
  var trieIndex = 0
  var prefixIndex = -1

  var currentSegment: Segment? = s

  navigateTrie@ while (true) {
    // Each node starts with a scan/select word, then a prefix index (-1 when no option ends at
    // this node).
    val scanOrSelect = trie[trieIndex++]
    val possiblePrefixIndex = trie[trieIndex++]
    if (possiblePrefixIndex != -1) {
      prefixIndex = possiblePrefixIndex
    }

    // If we've exhausted this buffer, we're done.
    if (currentSegment == null) break@navigateTrie

    val nextStep: Int

    // Switch to scanning mode when we've got a scan value.
    if (scanOrSelect < 0) {
      // A negative word -n means n literal bytes follow, then one next-step entry.
      val possiblePrefixLimit = trieIndex + -scanOrSelect

      while (true) {
        val b = bytes[pos++].toInt() and 0xff

        if (b != trie[trieIndex++]) {
          return prefixIndex // The next byte didn't match the list of possible next bytes.
        }

        val scanComplete = trieIndex == possiblePrefixLimit

        if (pos == limit) {
          // This segment is exhausted. Switch to looking at the next segment.
          currentSegment = currentSegment!!.next!!
          pos = currentSegment.pos
          bytes = currentSegment.data
          limit = currentSegment.limit

          if (currentSegment === s) {
            // 'segment' is a circular linked list. We've come back to the start.
            if (!scanComplete) break@navigateTrie
            currentSegment = null
          }
        }

        if (scanComplete) {
          nextStep = trie[trieIndex]
          break
        }
      }
    } else {
      // Look for a matching item by walking the trie.
      val b = bytes[pos++].toInt() and 0xff
      // A select node lists count candidate bytes, then count next steps, so the match at
      // trieIndex pairs with trieIndex + count.
      val selectChoiceCount = scanOrSelect
      val selectLimit = trieIndex + selectChoiceCount
      while (true) {
        if (trieIndex == selectLimit) return prefixIndex // 'b' didn't match any options.
        if (b == trie[trieIndex]) break
        trieIndex++
      }

      // Select the possible next step from the possible next step list.
      nextStep = trie[trieIndex + selectChoiceCount]
      if (pos == limit) { // We were exhausted. Switch to looking at the next segment.
        currentSegment = currentSegment!!.next!!
        pos = currentSegment.pos
        bytes = currentSegment.data
        limit = currentSegment.limit

        if (currentSegment === s) {
          currentSegment = null
        }
      }
    }

    // Non-negative steps are option indexes. A negative step is the negated trie offset of the
    // next node.
    if (nextStep >= 0) {
      return nextStep
    }
    trieIndex = -nextStep
  }

  // The buffer ended in the middle of a scan.
  return if (selectTruncated) -2 else prefixIndex
}
