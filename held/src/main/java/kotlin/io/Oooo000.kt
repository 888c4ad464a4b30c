/*
 * Exposes a BufferedReader's lines as a lazy sequence; each iterator holds one line read ahead
 * between hasNext and next, and all iterators share the one reader.
 */
package kotlin.io

import java.io.BufferedReader

/**
 * Implementation of sequence which iterates over the text reader lines
 */
class Oooo000(val OooO00o: BufferedReader) : Sequence<String> {

    override fun iterator(): Iterator<String> {

        return object : Iterator<String> {
            var o0 = false
            var o00ooooo: String? = null

            override fun next(): String {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val answer = o00ooooo
                // Clearing the held line makes the next hasNext read a fresh one.
                o00ooooo = null
                return answer!!
            }

            override fun hasNext(): Boolean {
                // Reads only when nothing is held, so repeated hasNext calls never skip a line;
                // after end of stream, o0 stops further reads.
                if (o00ooooo == null && !o0) {
                    o00ooooo = OooO00o.readLine()
                    if (o00ooooo == null) {
                        o0 = true
                    }
                }
                return o00ooooo != null
            }

        }
    }
}
