/*
 * A lazily computed sequence of items (MultiIterable): Kotlin's Sequence under the name the
 * tree's sequence classes implement, so Kotlin code can use them as sequences.
 */
package unnamed;

import kotlin.sequences.Sequence;

public interface IterableSource extends Sequence {
}
