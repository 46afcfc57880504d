/*
 * Provides static checks that throw (NullPointerException, IllegalArgumentException,
 * IllegalStateException) when a condition fails. It also
 * supplies a formatter that fills "%s" placeholders in order and a helper that runs a command and
 * collects its output lines. (Two statics merged in here from Tink's KMS AEAD key manager - a key
 * converter and a capability lock - had no users and are not kept.)
 */
package unnamed

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlin.concurrent.thread

abstract class Preconditions4 {
    companion object {
        /**
         * Throws NullPointerException with the given message.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * The message comes first and the condition second, the reverse of
         * checkArgumentWithMessage.
         */
        @JvmStatic
        fun checkArgument(errorMessage: Any?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun checkArgumentWithMessage(expression: Boolean, errorMessageTemplate: String, vararg errorMessageArgs: Any?) {
            // The message is formatted only when the check fails, so passing checks cost no string
            // building.
            if (!expression) throw IllegalArgumentException(formatMessage(errorMessageTemplate, *errorMessageArgs))
        }
        /**
         * Returns null if the process cannot be started or reading fails. Otherwise it returns
         * every standard-output line in order, or an empty list when there is no output. The exit
         * code is never examined.
         */
        @JvmStatic
        fun execAndReadLines(cmd: Array<String>): ArrayList<String>? {
            val result = ArrayList<String>()
            val execResult = try { Runtime.getRuntime().exec(cmd) } catch (t: Throwable) { return null } ?: return null
            try {
                execResult.outputStream.close()
            } catch (t: Throwable) {
            }
            thread(isDaemon = true) { drainQuietly(execResult.errorStream) }
            val stm = BufferedReader(InputStreamReader(execResult.inputStream))
            return try {
                while (true) {
                    // readLine returns null at the end of the stream, and the elvis operator turns
                    // that into the loop's exit.
                    result += stm.readLine() ?: break
                }
                stm.close()

                result
            } catch (t: Throwable) {
                try {
                    stm.close()
                } catch (t: Throwable) {
                }
                null
            } finally {
                execResult.destroy()
            }
        }

        private fun drainQuietly(stream: InputStream) {
            try {
                stream.use { val buf = ByteArray(4096); while (it.read(buf) >= 0) { } }
            } catch (t: Throwable) {
            }
        }
        suspend fun <T> runWithCloseable(param: String, dispatcherConfig: Any?, operation: suspend () -> T): T {
            return operation()
        }


        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // The 16 characters per argument are only an initial capacity; the builder grows if
            // the text is longer.
            var totalLen: Int = template.length + args.size * 16
            val sb = StringBuilder(totalLen)
            var i = 0
            var templateStart = 0

            // Replace each "%s" in turn with the next argument
            while (i < args.size) {
                // For example, formatMessage("a %s b %s", 1, 2, 3) gives "a 1 b 2 [3]". When there
                // are fewer arguments than placeholders, the extra "%s" stay in the text
                // literally.
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                sb.append(template, templateStart, placeholderStart)
                sb.append(args[i])
                i++
                templateStart = placeholderStart + "%s".length
            }
            sb.append(template, templateStart, template.length)

            // Arguments left over are appended in brackets
            if (i < args.size) {
                sb.append(" [")
                sb.append(args[i++])

                while (i < args.size) {
                    sb.append(", ")
                    sb.append(args[i++])
                }
                sb.append(']')
            }
            return sb.toString()
        }

        /**
         * Throws IllegalStateException without a message.
         */
        @JvmStatic
        fun checkState(expression: Boolean) {
            if (!expression) {
                throw IllegalStateException()
            }
        }
    }
}
