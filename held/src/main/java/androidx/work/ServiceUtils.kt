/*
 * Static helpers for an app-virtualization host, gathered in one companion object: file permission
 * changes and recursive deletion, swapping package-name arguments for the host's own package name,
 * lazily created singletons, Parcel and stream helpers, and adding shared-library class loaders to
 * a class-loader chain. The rest is fixed-width unsigned arithmetic on IntArray words, with word 0
 * least significant: carries run from index 0 upward and comparison runs from the top index down.
 * The twelve-word routines build their low halves with ParcelUtils six-word primitives, compute
 * the high halves inline, and finish through NatArith reductions. Shared state is the
 * sharedLibsAdded flag and the Logger2 and VMController instances the getters create once.
 */
package androidx.work

import android.os.Build
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.system.ErrnoException
import android.system.Os
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FileChecks
import app.binder.BinderServiceException
import app.compat.ParcelUtils
import app.ipc.AppManagerHelper
import app.packer.DexUtils
import app.virtual.HostContextImpl
import app.virtual.Logger2
import bignum.NatArith
import boxenv.XRefObject
import calc.LongMath
import dalvik.system.BaseDexClassLoader
import dalvik.system.PathClassLoader
import locator.ServiceLocator
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService
import me.kang.virtual.x.server.pm.parse.ParsedPackage2
import user.service.UserConfig
import vm.VMController
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashSet

/**
 * Has no instance state; all the working code is in the companion, so a subclass only has to
 * supply describe().
 */
abstract class ServiceUtils {

    constructor()

    constructor(value: Int)

    abstract fun describe(): String

    companion object {

        /**
         * Once addSharedLibraries finishes a walk it sets this to true, and every later call logs
         * and returns before touching any loader; no shown code resets it.
         */
        @JvmField
        var sharedLibsAdded = false

        // apk/dex files become read-only (0444) when DexUtils.isAndroid14(), everything else gets 0755
        @JvmStatic
        @Throws(ErrnoException::class)
        fun chmodFile(path: String?) {
            // A null or empty path returns here, which is what lets the path!! on the next check
            // go through without a null failure.
            if (TextUtils.isEmpty(path)) {
                return
            }

            var needNonClassLoaderSystemPermission = false
            if (DexUtils.isAndroid14() && (path!!.endsWith(".apk") || path.endsWith(".dex"))) {
                needNonClassLoaderSystemPermission = true
            }
            val mode =
                if (needNonClassLoaderSystemPermission) "444" else "755"
            // The mode string is read as octal, so "755" becomes 493 (rwxr-xr-x) and "444" becomes
            // 292 (r--r--r--); Os.chmod throws ErrnoException on failure.
            Os.chmod(path, Integer.parseInt(mode, 8))
        }

        @JvmStatic
        fun chmodTree(file: File) {
            // Goes only one level deep: the file itself and its direct children, never
            // grandchildren. Any exception is swallowed, and the first failing child stops the
            // rest of the loop.
            try {
                this.chmodFile(file.absolutePath)
                val childFiles = file.listFiles()
                if (childFiles != null) {
                    for (childFile in childFiles) {
                        chmodFile(childFile.absolutePath)
                    }
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun replaceStringArgWithPackage(vals: Array<Any?>) {
            // Finds the last String-typed element, then overwrites that slot in place with the
            // host context's package name; a -1 index means no String argument, and the array is
            // left as it is.
            val lastIndex = ParcelUtils.lastIndexOfClass(vals, String::class.java)
            if (lastIndex != -1) {
                val packageName = vals[lastIndex] as String?
                val packageNameNew: String =
                    (ServiceLocator.get(HostContextProvider::class.java) as HostContextImpl).getContext2().packageName
                vals[lastIndex] = packageNameNew
            }
        }

        // result = values + seed + result over four 32-bit words; returns the carry
        @JvmStatic
        fun addUInt256(values: IntArray, seed: IntArray, result: IntArray): Int {
            // Three-operand add: the old contents of result are summed with values and seed word
            // by word. Each word is masked to an unsigned value in a Long, so the sum of three
            // words plus the carry, below 2^34, never overflows.
            var acc = 0L
            acc += (values[0].toLong() and 0xffffffffL) + (seed[0].toLong() and 0xffffffffL) + (
                    result[0].toLong() and 0xffffffffL
                    )
            result[0] = acc.toInt()
            // The high bits move to the next word as the carry; e.g. values[0]=0xFFFFFFFF,
            // seed[0]=1, result[0]=0 leaves result[0]=0 and carries 1 into word 1.
            acc = acc ushr 32
            acc += (values[1].toLong() and 0xffffffffL) + (seed[1].toLong() and 0xffffffffL) + (
                    result[1].toLong() and 0xffffffffL
                    )
            result[1] = acc.toInt()
            acc = acc ushr 32
            acc += (values[2].toLong() and 0xffffffffL) + (seed[2].toLong() and 0xffffffffL) + (
                    result[2].toLong() and 0xffffffffL
                    )
            result[2] = acc.toInt()
            acc = acc ushr 32
            acc += (values[3].toLong() and 0xffffffffL) + (seed[3].toLong() and 0xffffffffL) + (
                    result[3].toLong() and 0xffffffffL
                    )
            result[3] = acc.toInt()
            // With three addends the returned carry can be 0, 1 or 2, not just 0 or 1.
            return (acc ushr 32).toInt()
        }

        // true when a >= b, both read as unsigned four-word numbers
        @JvmStatic
        fun compareUInt256(a: IntArray, b: IntArray): Boolean {
            var i: Int = 3
            while (i >= 0) {
                // Flipping the sign bit makes signed Int order match unsigned order: 0x80000000
                // becomes 0 and 1 becomes 0x80000001 (negative), so 0x80000000 ranks above 1, as
                // it does unsigned.
                val ai: Int = a[i] xor Int.MIN_VALUE
                val bi: Int = b[i] xor Int.MIN_VALUE
                if (ai < bi) {
                    return false
                }
                if (ai > bi) {
                    return true
                }
                i--
            }
            // All four words equal, so equality counts as a >= b.
            return true
        }

        @JvmStatic
        fun writeIntBE(v: Int, buf: ByteArray, off: Int) {
            // Most significant byte first at off; toByte keeps only the low 8 bits of each shift,
            // so buf needs four bytes from off.
            buf[off] = (v ushr 24).toByte()
            buf[off + 1] = (v ushr 16).toByte()
            buf[off + 2] = (v ushr 8).toByte()
            buf[off + 3] = v.toByte()
        }

        @JvmStatic
        fun isOne(a: IntArray): Boolean {
            // Word 0 must be exactly 1 and words 1..3 zero; only indices 0..3 are read, so longer
            // arrays are judged on their low four words.
            if (a[0] != 1) {
                return false
            } else {
                var i = 1
                while (i < 4) {
                    if (a[i] != 0) {
                        return false
                    }
                    ++i
                }

                return true
            }
        }

        @JvmStatic
        fun isZero(a: IntArray): Boolean {
            // Like isOne, reads only indices 0..3, so the array must have at least four words.
            for (i in 0..3) {
                if (a[i] != 0) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun writeLongBE(v: Long, buf: ByteArray, off: Int) {
            // High word at off, low word at off+4, giving 8 big-endian bytes; e.g.
            // 0x0102030405060708 writes bytes 01..08 in order.
            writeIntBE((v ushr 32).toInt(), buf, off)
            writeIntBE((v and 0xFFFFFFFFL).toInt(), buf, off + 4)
        }

        // four-word by four-word product written to result[0..7]
        @JvmStatic
        fun mulUInt128(a: IntArray, seed: IntArray, result: IntArray) {
            // Schoolbook multiply: each seed word is widened once. Each step a*b + word + carry is
            // at most (2^32-1)^2 + 2(2^32-1) = 2^64-1, so it fits an unsigned Long read through
            // ushr.
            val seed_0: Long = seed[0].toLong() and 0xffffffffL
            val seed_1: Long = seed[1].toLong() and 0xffffffffL
            val seed_2: Long = seed[2].toLong() and 0xffffffffL
            val seed_3: Long = seed[3].toLong() and 0xffffffffL
            val a_0: Long = a[0].toLong() and 0xffffffffL
            // The first row only writes result[0..4] and never reads it, so result may hold
            // anything on entry; e.g. a=[2,0,0,0], seed=[3,0,0,0] gives result[0]=6 and zeros
            // above.
            var accum: Long = a_0 * seed_0
            result[0] = accum.toInt()
            accum = a_0 * seed_1 + (accum ushr 32)
            result[1] = accum.toInt()
            accum = a_0 * seed_2 + (accum ushr 32)
            result[2] = accum.toInt()
            accum = a_0 * seed_3 + (accum ushr 32)
            result[3] = accum.toInt()
            result[4] = (accum ushr 32).toInt()
            // Rows 1..3 add a[i]*seed into result[i..i+3] on top of what earlier rows left there,
            // then store the row's final carry as the new top word result[i+4].
            var i: Int = 1
            while (i < 4) {
                val a_i: Long = a[i].toLong() and 0xffffffffL
                accum = a_i * seed_0 + (result[i].toLong() and 0xffffffffL)
                result[i] = accum.toInt()
                accum = a_i * seed_1 + (result[i + 1].toLong() and 0xffffffffL) + (accum ushr 32)
                result[i + 1] = accum.toInt()
                accum = a_i * seed_2 + (result[i + 2].toLong() and 0xffffffffL) + (accum ushr 32)
                result[i + 2] = accum.toInt()
                accum = a_i * seed_3 + (result[i + 3].toLong() and 0xffffffffL) + (accum ushr 32)
                result[i + 3] = accum.toInt()
                result[i + 4] = (accum ushr 32).toInt()
                i++
            }
        }

        // twelve-word product: low halves via multiply192, high halves inline, then the middle term from the half differences
        @JvmStatic
        fun mulWideMod(left: IntArray, right: IntArray, result: IntArray) {
            // left and right must have twelve words and result twenty-four. multiply192 is given
            // the low six-word halves, and the block below fills result[12..23] from the high
            // halves.
            var acc: Long
            ParcelUtils.multiply192(left, right, result)
            // s6..s11 are the high six words of right, widened to unsigned once so each row reuses
            // them.
            val s6: Long = right.get(6).toLong() and 0xffffffffL
            val s7: Long = right.get(7).toLong() and 0xffffffffL
            val s8: Long = right.get(8).toLong() and 0xffffffffL
            val s9: Long = right.get(9).toLong() and 0xffffffffL
            val s10: Long = right.get(10).toLong() and 0xffffffffL
            val s11: Long = right.get(11).toLong() and 0xffffffffL
            // The first high row multiplies by left[6] alone and writes result[12..18] without
            // reading it, the same way the first row of mulUInt128 does.
            acc = s6 * (left.get(6).toLong() and 0xffffffffL)
            // The value read by result.get(...) is not used; each of these lets only stores into
            // the named index.
            result.get(12).let { result[12] = acc.toInt() }
            acc = acc ushr 32
            acc += s7 * (left.get(6).toLong() and 0xffffffffL)
            result.get(13).let { result[13] = acc.toInt() }
            acc = acc ushr 32
            acc += s8 * (left.get(6).toLong() and 0xffffffffL)
            result.get(14).let { result[14] = acc.toInt() }
            acc = acc ushr 32
            acc += s9 * (left.get(6).toLong() and 0xffffffffL)
            result.get(15).let { result[15] = acc.toInt() }
            acc = acc ushr 32
            acc += s10 * (left.get(6).toLong() and 0xffffffffL)
            result.get(16).let { result[16] = acc.toInt() }
            acc = acc ushr 32
            acc += s11 * (left.get(6).toLong() and 0xffffffffL)
            result.get(17).let { result[17] = acc.toInt() }
            acc = acc ushr 32
            result.get(18).let { result[18] = acc.toInt() }
            // Rows i=1..5 add left[6+i]*right[6..11] into result[12+i..17+i] and put the row's
            // carry in result[18+i], ending at result[23].
            var i: Int = 1
            while (i < 6) {
                acc = s6 * (left.get(6 + i).toLong() and 0xffffffffL) + (result.get(12 + i).toLong() and 0xffffffffL)
                result.get(12 + i).let { result[12 + i] = acc.toInt() }
                acc = acc ushr 32
                acc += s7 * (left.get(6 + i).toLong() and 0xffffffffL) + (result.get(13 + i).toLong() and 0xffffffffL)
                result.get(13 + i).let { result[13 + i] = acc.toInt() }
                acc = acc ushr 32
                acc += s8 * (left.get(6 + i).toLong() and 0xffffffffL) + (result.get(14 + i).toLong() and 0xffffffffL)
                result.get(14 + i).let { result[14 + i] = acc.toInt() }
                acc = acc ushr 32
                acc += s9 * (left.get(6 + i).toLong() and 0xffffffffL) + (result.get(15 + i).toLong() and 0xffffffffL)
                result.get(15 + i).let { result[15 + i] = acc.toInt() }
                acc = acc ushr 32
                acc += s10 * (left.get(6 + i).toLong() and 0xffffffffL) + (result.get(16 + i).toLong() and 0xffffffffL)
                result.get(16 + i).let { result[16 + i] = acc.toInt() }
                acc = acc ushr 32
                acc += s11 * (left.get(6 + i).toLong() and 0xffffffffL) + (result.get(17 + i).toLong() and 0xffffffffL)
                result.get(17 + i).let { result[17 + i] = acc.toInt() }
                acc = acc ushr 32
                result.get(18 + i).let { result[18 + i] = acc.toInt() }
                i++
            }
            // The carry returned by addUpperHalf is added into the inner mulAddRow and again into
            // the outer result, and the combined w4 is handed to the final reduceInto.
            val t: Int = ParcelUtils.addUpperHalf(result, result)
            val w4: Int = ParcelUtils.mulAddRow(18, 12, ParcelUtils.mulAddRow(0, 6, 0, result, result) + t, result, result) + t
            val leftModded: IntArray = IntArray(6)
            val rightModded: IntArray = IntArray(6)
            // Each conditionalSubtract call fills a six-word array from its operand. Only whether
            // the two return values differ is kept, and that decides below whether the product of
            // those arrays is added or subtracted.
            val leftModIsDifferent: Boolean = ParcelUtils.conditionalSubtract(left, left, leftModded) != ParcelUtils.conditionalSubtract(right, right, rightModded)
            val product: IntArray = IntArray(12)
            ParcelUtils.multiply192(leftModded, rightModded, product)
            // The middle term is folded in at word offset 6, and its carry or borrow plus w4 is
            // passed to reduceInto with the 24-word result.
            NatArith.reduceInto(
                24,
                w4 + (if (leftModIsDifferent) NatArith.reduceAdd(12, 6, product, result) else NatArith.reduceSub(12, 6, product, result)),
                18,
                result
            )
        }

        @JvmStatic
        fun chmodTreeLogged(file: File) {
            // Unlike chmodTree this recurses through the whole tree. Each recursive call has its
            // own try, so a failure inside one child's subtree is printed and the loop over its
            // siblings goes on.
            try {
                chmodFile(file.absolutePath)
                val childFiles = file.listFiles()
                if (childFiles != null) {
                    for (childFile in childFiles) {
                        chmodTreeLogged(childFile)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        // squares a four-word number into result[0..7]
        @JvmStatic
        fun squareWide(a: IntArray, result: IntArray) {
            // Squares are first stored halved, shifted right one bit with the dropped bit threaded
            // into the word above. Cross products are then added, and every word is shifted left
            // one bit, which doubles the cross terms and restores the squares.
            val x0 = a[0].toLong() and 0xffffffffL
            var zzIndex = 8
            var j = 3
            var carryBit = 0
            // Runs for j=3, 2, 1: the loop stores a[3]^2 into result[6..7], a[2]^2 into
            // result[4..5] and a[1]^2 into result[2..3]; a[0]^2 is handled in the final block.
            while (true) {
                val next = j - 1
                val xj = a[j].toLong() and 0xffffffffL
                val square = xj * xj
                // carryBit holds the previous square's low word, so its lowest bit becomes the top
                // bit of this upper word when the halved value is stored.
                result[zzIndex - 1] = (carryBit shl 31) or (square ushr 33).toInt()
                zzIndex -= 2
                result[zzIndex] = (square ushr 1).toInt()
                carryBit = square.toInt()
                // When next reaches 0, a[0]^2 goes into result[0] and the cross products x_i*x_j
                // (i>j) are added column by column, each column shifting in the top bit of the
                // word below.
                if (next <= 0) {
                    val sq0 = x0 * x0
                    result[0] = sq0.toInt()
                    val x1 = a[1].toLong() and 0xffffffffL
                    val zz2 = result[2].toLong() and 0xffffffffL
                    // The carried term rebuilds the halved upper part of a[0]^2 together with the
                    // bit left over from a[1]^2, so column 1 sums both before being doubled.
                    val t1 = x1 * x0 + ((sq0 ushr 33) or ((carryBit shl 31).toLong() and 0xffffffffL))
                    val w1 = t1.toInt()
                    result[1] = ((sq0 ushr 32).toInt() and 1) or (w1 shl 1)
                    val x2 = a[2].toLong() and 0xffffffffL
                    val zz3 = result[3].toLong() and 0xffffffffL
                    val zz4 = result[4].toLong() and 0xffffffffL
                    val t2 = x2 * x0 + (zz2 + (t1 ushr 32))
                    val w2 = t2.toInt()
                    result[2] = (w1 ushr 31) or (w2 shl 1)
                    val p21 = LongMath.mulAdd(x2, x1, t2 ushr 32, zz3)
                    val c4 = zz4 + (p21 ushr 32)
                    val x3 = a[3].toLong() and 0xffffffffL
                    val c5 = (result[5].toLong() and 0xffffffffL) + (c4 ushr 32)
                    val c6 = (result[6].toLong() and 0xffffffffL) + (c5 ushr 32)
                    val t3 = x0 * x3 + (p21 and 0xffffffffL)
                    val w3 = t3.toInt()
                    result[3] = (w2 ushr 31) or (w3 shl 1)
                    val p31 = LongMath.mulAdd(x3, x1, t3 ushr 32, c4 and 0xffffffffL)
                    val p32 = LongMath.mulAdd(x3, x2, p31 ushr 32, c5 and 0xffffffffL)
                    val c7 = c6 + (p32 ushr 32)
                    val w4 = p31.toInt()
                    result[4] = (w3 ushr 31) or (w4 shl 1)
                    val w5 = (p32 and 0xffffffffL).toInt()
                    result[5] = (w4 ushr 31) or (w5 shl 1)
                    val w6 = c7.toInt()
                    result[6] = (w5 ushr 31) or (w6 shl 1)
                    // The top word takes the last column's carry before its own shift; result[7]
                    // must hold the halved a[3]^2 word written in the first loop pass.
                    result[7] = (w6 ushr 31) or ((result[7] + (c7 ushr 32).toInt()) shl 1)
                    return
                }
                j = next
            }
        }

        // squares a twelve-word number into result[0..23]
        @JvmStatic
        fun squareWideMod(a: IntArray, result: IntArray) {
            // The same halve-then-double method as squareWide applied to a[6..11], after square192
            // has squared the low six words. a needs twelve words and result twenty-four.
            ParcelUtils.square192(a, result)
            val x6 = a[6].toLong() and 0xffffffffL
            var j = 5
            var zzIndex = 12
            var carryBit = 0
            // j runs from 5 to 1, storing halved squares of a[11] down to a[7] into result[23]
            // down to result[14]; a[6]^2 is placed in result[12..13] by the final block.
            while (true) {
                val next = j - 1
                val xj = a[j + 6].toLong() and 0xffffffffL
                val square = xj * xj
                result[zzIndex + 11] = (carryBit shl 31) or (square ushr 33).toInt()
                val nextIndex = zzIndex - 2
                result[zzIndex + 10] = (square ushr 1).toInt()
                carryBit = square.toInt()
                if (next <= 0) {
                    val sq6 = x6 * x6
                    result[12] = sq6.toInt()
                    val x7 = a[7].toLong() and 0xffffffffL
                    val zz14 = result[14].toLong() and 0xffffffffL
                    val t7 = x7 * x6 + (((carryBit shl 31).toLong() and 0xffffffffL) or (sq6 ushr 33))
                    val w13 = t7.toInt()
                    result[13] = (w13 shl 1) or ((sq6 ushr 32).toInt() and 1)
                    val x8 = a[8].toLong() and 0xffffffffL
                    val zz15 = result[15].toLong() and 0xffffffffL
                    val zz16 = result[16].toLong() and 0xffffffffL
                    val t8 = x8 * x6 + (zz14 + (t7 ushr 32))
                    val w14 = t8.toInt()
                    result[14] = (w14 shl 1) or (w13 ushr 31)
                    val p87 = LongMath.mulAdd(x8, x7, t8 ushr 32, zz15)
                    val c16 = zz16 + (p87 ushr 32)
                    val x9 = a[9].toLong() and 0xffffffffL
                    val c17 = (result[17].toLong() and 0xffffffffL) + (c16 ushr 32)
                    val c18 = (result[18].toLong() and 0xffffffffL) + (c17 ushr 32)
                    val t9 = x9 * x6 + (p87 and 0xffffffffL)
                    val w15 = t9.toInt()
                    result[15] = (w15 shl 1) or (w14 ushr 31)
                    val p97 = LongMath.mulAdd(x9, x7, t9 ushr 32, c16 and 0xffffffffL)
                    val p98 = LongMath.mulAdd(x9, x8, p97 ushr 32, c17 and 0xffffffffL)
                    val c18b = c18 + (p98 ushr 32)
                    val x10 = a[10].toLong() and 0xffffffffL
                    val c19 = (result[19].toLong() and 0xffffffffL) + (c18b ushr 32)
                    val c20 = (result[20].toLong() and 0xffffffffL) + (c19 ushr 32)
                    val t10 = x10 * x6 + (p97 and 0xffffffffL)
                    val w16 = t10.toInt()
                    result[16] = (w16 shl 1) or (w15 ushr 31)
                    val p107 = LongMath.mulAdd(x10, x7, t10 ushr 32, p98 and 0xffffffffL)
                    val p108 = LongMath.mulAdd(x10, x8, p107 ushr 32, c18b and 0xffffffffL)
                    val p109 = LongMath.mulAdd(x10, x9, p108 ushr 32, c19 and 0xffffffffL)
                    val c20b = c20 + (p109 ushr 32)
                    val x11 = a[11].toLong() and 0xffffffffL
                    val c21 = (result[21].toLong() and 0xffffffffL) + (c20b ushr 32)
                    val zz22 = result[22]
                    val t11 = x11 * x6 + (p107 and 0xffffffffL)
                    val w17 = t11.toInt()
                    result[17] = (w17 shl 1) or (w16 ushr 31)
                    val p117 = LongMath.mulAdd(x11, x7, t11 ushr 32, p108 and 0xffffffffL)
                    val p118 = LongMath.mulAdd(x11, x8, p117 ushr 32, p109 and 0xffffffffL)
                    val p119 = LongMath.mulAdd(x11, x9, p118 ushr 32, c20b and 0xffffffffL)
                    val p1110 = LongMath.mulAdd(x11, x10, p119 ushr 32, c21 and 0xffffffffL)
                    val c22 = (zz22.toLong() and 0xffffffffL) + (c21 ushr 32) + (p1110 ushr 32)
                    val w18 = p117.toInt()
                    result[18] = (w17 ushr 31) or (w18 shl 1)
                    val w19 = p118.toInt()
                    result[19] = (w18 ushr 31) or (w19 shl 1)
                    val w20 = p119.toInt()
                    result[20] = (w19 ushr 31) or (w20 shl 1)
                    val w21 = p1110.toInt()
                    result[21] = (w20 ushr 31) or (w21 shl 1)
                    val w22 = c22.toInt()
                    result[22] = (w21 ushr 31) or (w22 shl 1)
                    result[23] = ((result[23] + (c22 ushr 32).toInt()) shl 1) or (w22 ushr 31)
                    // Same combining sequence as mulWideMod, with the returned carry counted
                    // twice.
                    val carry: Int = ParcelUtils.addUpperHalf(result, result)
                    val total: Int = ParcelUtils.mulAddRow(18, 12, ParcelUtils.mulAddRow(0, 6, 0, result, result) + carry, result, result) + carry
                    val difference = IntArray(6)
                    // Only one difference array is built, from a against itself. Since it is then
                    // squared, its sign cannot matter, so no branch on the return value is needed.
                    ParcelUtils.conditionalSubtract(a, a, difference)
                    val differenceSquare = IntArray(12)
                    ParcelUtils.square192(difference, differenceSquare)
                    // The difference's square is always subtracted at word offset 6, and the
                    // borrow plus total goes to reduceInto.
                    NatArith.reduceInto(24, NatArith.reduceSub(12, 6, differenceSquare, result) + total, 18, result)
                    return
                }
                zzIndex = nextIndex
                j = next
            }
        }

        // result = values - seed over four 32-bit words; returns the borrow
        @JvmStatic
        fun subUInt256(values: IntArray, seed: IntArray, result: IntArray): Int {
            // Word 0 is least significant. Unlike addUInt256, the result's old contents are not
            // read.
            var acc = (values[0].toLong() and 0xffffffffL) - (seed[0].toLong() and 0xffffffffL)
            result[0] = acc.toInt()
            // shr keeps the sign, so a borrow passes on as -1; e.g. 0 - 1 in word 0 stores
            // 0xFFFFFFFF and adds -1 into word 1.
            acc = (acc shr 32) + (values[1].toLong() and 0xffffffffL) - (seed[1].toLong() and 0xffffffffL)
            result[1] = acc.toInt()
            acc = (acc shr 32) + (values[2].toLong() and 0xffffffffL) - (seed[2].toLong() and 0xffffffffL)
            result[2] = acc.toInt()
            acc = (acc shr 32) + (values[3].toLong() and 0xffffffffL) - (seed[3].toLong() and 0xffffffffL)
            result[3] = acc.toInt()
            // Returns 0 when values >= seed and -1 when the subtraction wrapped below zero.
            return (acc shr 32).toInt()
        }

        @JvmStatic
        fun readIntBE(offset: Int, src: ByteArray): Int {
            val order = ByteOrder.BIG_ENDIAN
            // Masking with 255 stops negative bytes from sign-extending into the higher bits;
            // bytes 12 34 56 78 read as 0x12345678.
            val b1 = (src[offset].toInt() and 255) shl 24
            val b2 = (src[offset + 1].toInt() and 255) shl 16
            val b3 = (src[offset + 2].toInt() and 255) shl 8
            val b4 = src[offset + 3].toInt() and 255
            val value = b1 or b2 or b3 or b4
            return value
        }

        // returns the number of deleted entries; symlinked directories are removed without descending into them
        @JvmStatic
        fun deleteRecursive(fileOrDirectory: File): Int {
            // Children are counted first, then the entry itself only if delete() succeeds; a
            // directory with two files gives 3, and a directory whose delete fails is not counted.
            var deletedCount = 0
            if (fileOrDirectory.isDirectory) {
                var isFakeDir = false
                try {
                    val fileCanonical: File
                    // A path without a parent cannot have its parent canonicalized, so it is
                    // compared as it stands.
                    if (fileOrDirectory.parent == null) {
                        fileCanonical = fileOrDirectory
                    } else {
                        // Only the parent is resolved, so the name is rejoined. If the entry
                        // itself is a link, its canonical form then differs from this absolute
                        // form.
                        val canonicalParentFile = fileOrDirectory.parentFile.canonicalFile
                        fileCanonical = java.io.File(canonicalParentFile, fileOrDirectory.name)
                    }
                    // Any exception during canonicalization leaves isFakeDir false, and the
                    // directory is descended.
                    isFakeDir = fileCanonical.canonicalFile != fileCanonical.absoluteFile
                } catch (e: java.lang.Exception) {
                }
                // A linked directory is not entered, so its target's contents survive; the delete
                // below then removes only the link.
                if (!isFakeDir) {
                    val childrenFiles = fileOrDirectory.list()
                    if (childrenFiles != null) {
                        val childCount = childrenFiles.size
                        for (index in 0 until childCount) {
                            val childPath = childrenFiles[index]
                            val child = java.io.File(fileOrDirectory, childPath)
                            val childDeleted = deleteRecursive(child)
                            deletedCount += childDeleted
                        }
                    }
                }
            }
            if (fileOrDirectory.delete()) {
                ++deletedCount
            }
            return deletedCount
        }

        @JvmStatic
        fun replaceFirstPackageName(vals: Array<Any?>?): String? {
            // A null array gives null; the scan stops at the first String that
            // AppManagerHelper.getPackageState accepts.
            if (vals == null) {
                return null
            } else {
                for (i in vals.indices) {
                    val packageName = vals[i]
                    // Non-String elements and Strings the check rejects are skipped; only one slot
                    // is ever replaced.
                    if (packageName is String && AppManagerHelper.getPackageState(packageName)) {
                        val packageNameNew: String =
                            (ServiceLocator.get(HostContextProvider::class.java) as HostContextImpl).getContext2().getPackageName()
                        vals[i] = packageNameNew
                        // Returns the original name after the in-place swap, so the caller can
                        // restore or log it.
                        return packageName
                    }
                }

                return null
            }
        }

        @JvmStatic
        fun getSystemManager(): UserConfig {
            // Does not create UserConfig; until something has set UserConfig.instance, every call
            // throws BinderServiceException.
            return UserConfig.instance
                ?: throw BinderServiceException(7, "call initWithSystemReady first pls!")
        }

        @JvmStatic
        fun getLogHelper(): Logger2 {
            // Lock-free fast path; only a null instance takes the class lock, where it is checked
            // again so two racing callers create one Logger2.
            val current = Logger2.instance
            if (current != null) {
                return current
            }
            synchronized(
                Logger2::class.java
            ) {
                var helper = Logger2.instance
                if (helper == null) {
                    helper = Logger2()
                    Logger2.instance = helper
                }
                return helper
            }
        }

        @JvmStatic
        fun getVmSingleton(): VMController {
            // The same double-checked creation as getLogHelper, locking on VMController::class.
            val current = VMController.instance
            if (current != null) {
                return current
            }
            synchronized(VMController::class.java) {
                if (VMController.instance == null) {
                    VMController.instance = VMController()
                }
                return VMController.instance!!
            }
        }

        @JvmStatic
        fun writeParcelable(parcel: Parcel, value: Parcelable?) {
            // The leading 1 or 0 is a presence marker, so the reader must read that int before
            // deciding whether to unparcel an object; flags are always 0.
            if (value != null) {
                parcel.writeInt(1)
                value.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            // Null is allowed, and any exception from close() is swallowed.
            try {
                if (closeable != null) {
                    closeable.close()
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun copyFile(source: File, target: File) {
            // FileOutputStream creates or truncates target. If opening either stream throws,
            // finally still closes whatever was opened, since closeQuietly accepts null.
            var fis: FileInputStream? = null
            var fos: FileOutputStream? = null
            try {
                fis = FileInputStream(source)
                fos = FileOutputStream(target)
                val input = fis!!.channel
                val output = fos!!.channel
                val buffer = ByteBuffer.allocate(1024)
                var size: Int
                while (true) {
                    buffer.clear()
                    size = input.read(buffer)
                    if (size == -1) {
                        break
                    }
                    // After read the position equals the bytes read, so setting limit to position
                    // and position to 0 exposes exactly that chunk to write.
                    buffer.limit(buffer.position())
                    buffer.position(0)
                    output.write(buffer)
                }
            } finally {
                // Runs on success and on failure; errors from close are dropped.
                closeQuietly(fis)
                closeQuietly(fos)
            }
        }

        @JvmStatic
        fun collectInterfaces(clazz: Class<*>, set: HashSet<Class<*>>) {
            // Adds only the interfaces each class declares directly, not the super-interfaces of
            // those interfaces; the set removes duplicates across levels.
            val handlers = clazz.interfaces
            if (handlers.size != 0) {
                set.addAll(handlers.toMutableList())
            }
            // Recurses up the superclass chain and stops once the next superclass is
            // java.lang.Object.
            if (clazz.superclass != Any::class.java) {
                collectInterfaces(
                    clazz.superclass, set
                )
            }
        }

        // appends the Apache HTTP legacy and android.test.base loaders to every BaseDexClassLoader in the chain, once per process
        @JvmStatic
        fun addSharedLibraries(cl: ClassLoader, pkg: ParsedPackage2) {
            // processNames and libraryNames are both searched below for the library names that
            // trigger an extra loader.
            val processNames = pkg.processNames
            val libNames = pkg.libraryNames
            // A second call returns here, whatever loader or package it is given.
            if (sharedLibsAdded) {
                ServiceLocator.get(LogService::class.java) as Logger2
                Logger2.logWarn("ClientClassLoaderHelper", "addSharedLibraries has added return")
                return
            }
            var loader: ClassLoader? = cl
            // Walks from cl through its parents and stops at the first loader that is not a
            // BaseDexClassLoader.
            while (loader != null && loader is BaseDexClassLoader) {
                val loaders: XRefObject = mirror.system.BaseDexClassLoader.extraLoaders()
                // Keeps any extra loaders already present and appends to a copy, then writes the
                // whole array back at the end of the pass.
                val old = loaders.get(loader) as Array<ClassLoader>?
                val new: MutableList<ClassLoader> =
                    if (old == null) ArrayList<ClassLoader>() else old.toMutableList()

                // The legacy HTTP jar is added on API 28 and above when pkg.userId is below 28 or
                // either name list contains org.apache.http.legacy.
                if (Build.VERSION.SDK_INT >= 28 &&
                    (pkg.userId < 28 || libNames != null && libNames.contains(
                        "org.apache.http.legacy"
                    ) ||
                            processNames != null && processNames.contains("org.apache.http.legacy"))
                ) {
                    val apache: String
                    // When DexUtils.useHttpLegacyJar() is true, the plain jar is preferred if it
                    // exists and the .boot.jar is used otherwise; otherwise the .boot.jar is
                    // always used.
                    if (DexUtils.useHttpLegacyJar()) {
                        apache = if (FileChecks.fileExists("/system/framework/org.apache.http.legacy.jar"))
                            "/system/framework/org.apache.http.legacy.jar"
                        else
                            "/system/framework/org.apache.http.legacy.boot.jar"
                    } else {
                        apache = "/system/framework/org.apache.http.legacy.boot.jar"
                    }
                    // The new PathClassLoader gets a null parent, and a separate instance is made
                    // for each loader in the chain.
                    new.add(PathClassLoader(apache, null))
                    ServiceLocator.get(LogService::class.java) as Logger2
                    Logger2.logWarn("ClientClassLoaderHelper", "addApacheClassLoader success")
                } else {
                    ServiceLocator.get(LogService::class.java) as Logger2
                    Logger2.logWarn("ClientClassLoaderHelper", "no need to addApacheClassLoader")
                }
                Log.d("myTAG", "fixTestBaseClassLoader: " + File("/system/framework/android.test.base.jar").exists() + "," + "usesLibraries=" + libNames + "," + "usesOptionalLibraries=" + processNames)
                // android.test.base.jar is added only when DexUtils.isAndroid11() holds, the jar
                // exists, and either name list contains android.test.base.
                if (DexUtils.isAndroid11() && FileChecks.fileExists("/system/framework/android.test.base.jar")
                    && ((libNames != null && libNames.contains("android.test.base")) || (processNames != null && processNames.contains(
                        "android.test.base"
                    )))
                ) {
                    Log.d("myTAG", "addApacheClassLoader: go and add")
                    new.add(
                        PathClassLoader(
                            "/system/framework/android.test.base.jar",
                            null
                        )
                    )
                }
                // The copied list replaces the loader's extra loaders before moving to its parent.
                loaders.set(loader, new.toTypedArray())
                loader = loader.parent
            }
            // Set only after the whole chain is walked, so an exception in the loop leaves the
            // flag false.
            sharedLibsAdded = true
        }

        @JvmStatic
        fun isBinderAlive2(binder: IInterface?): Boolean {
            // A null interface counts as not alive; otherwise the answer comes from its underlying
            // IBinder.
            return if (binder == null) false else binder.asBinder()
                .isBinderAlive

        }

        @JvmStatic
        fun isSafeFileName(value: String?): Boolean {
            if (value != null) {
                val safeName: String
                // Null, empty, "." and ".." map to "(invalid)", which never equals such an input,
                // so they return false.
                if (!TextUtils.isEmpty(value) && "." != value && ".." != value) {
                    val sb = java.lang.StringBuilder(value.length)
                    for (i in 0 until value.length) {
                        val c = value[i]
                        val sanitizedChar: Char
                        // NUL and '/' become '_', so any name containing either differs from its
                        // copy.
                        if (c.toInt() != 0 && c != '/') {
                            sanitizedChar = c
                        } else {
                            sanitizedChar = '_'
                        }
                        sb.append(sanitizedChar)
                    }
                    safeName = sb.toString()
                } else {
                    safeName = "(invalid)"
                }
                // True only when nothing was replaced, e.g. "a.txt" gives true and "a/b" becomes
                // "a_b" and gives false.
                if (value == safeName) {
                    return true
                }
            }
            return false
        }
    }
}
