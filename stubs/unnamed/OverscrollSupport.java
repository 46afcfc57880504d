/*
 * Stand-in for compose-foundation's AndroidOverscroll file class: IndexedFunction's default branch reads
 * INIT_MARKER (a class-init artifact) before building the effect.
 */
package unnamed;

public final class OverscrollSupport {
    public static final int INIT_MARKER = 0;

    private OverscrollSupport() {
    }
}
