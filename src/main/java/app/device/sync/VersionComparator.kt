/*
 * Compares a version string against a fixed base version part by part, as numbers rather than
 * text.
 */
package app.device.sync

import java.math.BigDecimal

object VersionComparator {

    /**
     * Returns the sign of base compared with version, which is negative when version is higher.
     * For example, 3.2.4 becomes 3,2,4,0, and its third part gives 3 against 4, so the result is
     * -1. A null version becomes all zeros and gives 1.
     */
    fun compareVersion(version: String?): Int {

        val baseVersion = "3.2.3.7"
        // 将版本号分割成数组
        val version1Array = baseVersion.split(".").toTypedArray()
        val version2Array = version?.split(".")?.toTypedArray() ?: emptyArray()

        // 定义一个函数来提取数字部分
        fun numberOf(it: String): BigDecimal {
            val length = it.length
            val i = it.indexOfFirst {
                it.digitToIntOrNull() != null
            }
            // Keeps the part from its first digit onward. Both a part with no digit (index -1
            // makes substring throw) and a tail that is still not a number, such as 7b, yield 0.
            return runCatching {
                it.substring(i, length)
            }.getOrNull()?.toBigDecimalOrNull() ?: "0".toBigDecimal()
        }

        // 定义变量保存最终的版本号数组
        val version1FinalArray = ArrayList<String>()
        val version2FinalArray = ArrayList<String>()

        // 比较两个版本号的长度，填充较短的版本号
        if (version1Array.size != version2Array.size) {
            // The shorter list is padded with empty strings, which numberOf turns into 0, so 3.2
            // compares as 3.2.0.0.
            val maxLength = version1Array.size.coerceAtLeast(version2Array.size)
            for (i in 0 until maxLength) {
                version1FinalArray.add(version1Array.getOrElse(i) { "" })
                version2FinalArray.add(version2Array.getOrElse(i) { "" })
            }
        } else {
            version1FinalArray.addAll(version1Array)
            version2FinalArray.addAll(version2Array)
        }

        // 将每个版本号部分转换为数字
        val num1Array = version1FinalArray.map {
            numberOf(it)
        }
        val num2Array = version2FinalArray.map {
            numberOf(it)
        }

        // 比较版本号
        if (num1Array.size == num2Array.size) {
            for (i in num1Array.indices) {
                val compare = num1Array[i].compareTo(num2Array[i])
                if (compare != 0) {
                    return compare
                }
            }
        }

        // 如果所有部分都相等，则版本号相等
        return 0
    }
}
