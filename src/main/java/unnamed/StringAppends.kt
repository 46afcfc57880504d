/*
 * The StringBuilder chains that the decompiled code folded into helper calls: appendAll appends the
 * parts in order and returns the builder; StringJoins.appendAndBuild appends them and returns the
 * built string (as in ComponentHolder2's files-dir path).
 */
package unnamed

object StringAppends {
    @JvmStatic
    fun appendAll(sb: StringBuilder, vararg parts: String?): StringBuilder {
        for (part in parts) sb.append(part)
        return sb
    }
}

object StringJoins {
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, vararg parts: String?): String {
        for (part in parts) sb.append(part)
        return sb.toString()
    }
}
