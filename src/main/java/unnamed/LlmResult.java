/*
 * Value holder for one inference result: a required results element sequence plus an optional
 * trace result, metadata and thought-process sequence. The constructor rejects null results, so
 * equals, hashCode and toString dereference it directly while guarding the other three fields
 * against null.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_genai_prompt.zzbt;

/**
 * Result of an LLM inference.
 */
public final class LlmResult {

  public final ElementIterator results;
  public final zzbt inferenceEventTraceResult;
  public final LegionMetadata legionResultMetadata;
  public final ElementIterator thoughtProcess;

  public LlmResult(
      ElementIterator results,
      zzbt inferenceEventTraceResult,
      LegionMetadata legionResultMetadata,
      ElementIterator thoughtProcess) {
    if (results == null) {
      // The throw null after this call ends the path, so the final fields need no assignment on
      // it.
      ExceptionThrower.throwNullPointer("Null results");
      throw null; // unreachable
    } else {
      this.results = results;
      this.inferenceEventTraceResult = inferenceEventTraceResult;
      this.legionResultMetadata = legionResultMetadata;
      this.thoughtProcess = thoughtProcess;
    }
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof LlmResult) {
      LlmResult llmResult = (LlmResult) obj;
      if (this.results.equals(llmResult.results)) {
        zzbt traceResult = this.inferenceEventTraceResult;
        zzbt otherTraceResult = llmResult.inferenceEventTraceResult;
        // The trace result is compared with equals, so two distinct but equal trace objects
        // leave otherwise matching results equal.
        if (traceResult == null
            ? otherTraceResult == null
            : traceResult.equals(otherTraceResult)) {
          LegionMetadata legionMetadata = this.legionResultMetadata;
          LegionMetadata legionMetadata2 = llmResult.legionResultMetadata;
          if (legionMetadata == null
              ? legionMetadata2 == null
              : legionMetadata.equals(legionMetadata2)) {
            ElementIterator thoughts = this.thoughtProcess;
            ElementIterator otherThoughts = llmResult.thoughtProcess;
            if (thoughts == null
                ? otherThoughts == null
                : thoughts.equals(otherThoughts)) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying the running hash by 1000003 and XOR-ing its hash,
    // with null fields adding 0; equal trace objects share a hash, so this agrees with equals.
    int hash = 1000003 ^ this.results.hashCode();
    zzbt traceResult = this.inferenceEventTraceResult;
    hash =
        (hash * 1000003)
            ^ (traceResult == null ? 0 : traceResult.hashCode());
    LegionMetadata legionMetadata = this.legionResultMetadata;
    hash =
        (hash * 1000003)
            ^ (legionMetadata == null
                ? 0
                : legionMetadata.hashCode());
    ElementIterator thoughts = this.thoughtProcess;
    return (hash * 1000003)
        ^ (thoughts == null ? 0 : thoughts.hashCode());
  }

  @Override
  public String toString() {
    String string = this.results.toString();
    // String.valueOf renders a null optional field as "null" instead of throwing.
    String string2 = String.valueOf(this.inferenceEventTraceResult);
    String string3 = String.valueOf(this.legionResultMetadata);
    String string4 = String.valueOf(this.thoughtProcess);

    // The constants 46, 23, 17 and 1 are the lengths of the fixed text pieces, e.g. 46 is the
    // 18-character opening label plus the 28-character trace label.
    StringBuilder sb = new StringBuilder(
        string.length()
            + 46
            + string2.length()
            + 23
            + string3.length()
            + 17
            + string4.length()
            + 1);

    sb.append("LlmResult{results=");
    sb.append(string);
    sb.append(", inferenceEventTraceResult=");
    sb.append(string2);
    sb.append(", legionResultMetadata=");
    sb.append(string3);
    sb.append(", thoughtProcess=");
    sb.append(string4);
    sb.append("}");

    return sb.toString();
  }
}
