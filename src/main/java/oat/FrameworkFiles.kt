// stand-in: the virtual-app engine's server side is not part of this build
package oat

import framework.FrameworkDexHelper
import java.io.Closeable
import java.io.File

/*
 * The readers of the device's framework oat (ELF) and vdex files that the framework dex rebuild
 * uses (framework.FrameworkDexHelper): that rebuild is not part of this build, so each refuses to
 * open a file.
 */

/** A section of an ELF file: where its name starts in the name table, and its file offset. */
interface SectionHeader {
    val nameOffset: Int

    fun offset(): Long
}

class DataReader(file: File) : Closeable {
    init {
        throw UnsupportedOperationException(FrameworkDexHelper.NOT_BUILT)
    }

    fun seek(position: Long) {}

    override fun close() {}
}

class ElfFile(file: File) : Closeable {
    init {
        throw UnsupportedOperationException(FrameworkDexHelper.NOT_BUILT)
    }

    val sectionHeaders: List<SectionHeader> get() = emptyList()
    val sectionNameTable: ByteArray get() = ByteArray(0)
    val reader: DataReader get() = throw UnsupportedOperationException(FrameworkDexHelper.NOT_BUILT)

    override fun close() {}
}

class OatFile(reader: DataReader) {
    init {
        throw UnsupportedOperationException(FrameworkDexHelper.NOT_BUILT)
    }

    val dexFiles: List<ByteArray> get() = emptyList()
}

class VdexFile(reader: DataReader) {
    init {
        throw UnsupportedOperationException(FrameworkDexHelper.NOT_BUILT)
    }

    val dexFiles: List<ByteArray> get() = emptyList()
}
