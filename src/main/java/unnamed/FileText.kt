/*
 * Whole-file text reads of the AI summary files.
 */
package unnamed

import java.io.File
import java.nio.charset.Charset

object FileText {
    @JvmStatic
    fun read(file: File, charset: Charset): String = file.readText(charset)
}
