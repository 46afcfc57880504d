/*
 * Stand-in for kotlinx-serialization-json's escape tables (StringOps.kt ESCAPE_MARKERS / ESCAPE_STRINGS,
 * internal in Kotlin), as JsonTypeWriter's copy of JsonToStringWriter.writeQuoted reads them: FLAGS 1 =
 * replace by REPLACEMENTS[c], other nonzero = backslash + that char.
 */
package unnamed;

import kotlinx.serialization.json.internal.StringOpsKt;

public final class EscapeTables {
    public static final byte[] FLAGS = StringOpsKt.getESCAPE_MARKERS();
    public static final String[] REPLACEMENTS = StringOpsKt.getESCAPE_STRINGS();

    private EscapeTables() {
    }
}
