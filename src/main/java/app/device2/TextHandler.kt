/*
 * In mode 0, returns a Boolean for whether a string is a preview-page dedupe key; in any other
 * mode, logs the line under HttpProbe and returns Unit.
 */
package app.device2

import app.log.ServiceLocator

class TextHandler(val mode: Int) : Function1<String, Any> {
    override fun invoke(line: String): Any {
        return when (mode) {
            // 判断是否为预览页上报的去重键
            0 -> line.startsWith("preview_page|")
            else -> {
                ServiceLocator.logBusinessWithTag("HttpProbe", line)
                Unit
            }
        }
    }
}
