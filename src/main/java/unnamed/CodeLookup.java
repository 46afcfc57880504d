/*
 * Builds, once at class load, a map from each negative code to the eg3 key it belongs to. Codes
 * are first collected per key in an ImmutableSetMultimap, then checked for range and uniqueness.
 * Only a table that passes both checks is published as byValue. A failing check throws
 * CheckFailedException, and the class does not initialize.
 */
package unnamed;

import dramerex.bg3;
import dramerex.eg3;

import com.google.common.collect.ImmutableSetMultimap;

import java.util.HashMap;
import java.util.Map;

public abstract class CodeLookup {

    static {
        // pairSize sizes the arrays for keys that take two codes; only slots 0 and 1 are filled.
        int pairSize = IntMixer.mix(1443467484, 1773586358, -1100474093, 430778871) ^ 0x1b056974;
        ImmutableSetMultimap.Builder<eg3, Long> builder = new ImmutableSetMultimap.Builder<>();
        Long[] codes = new Long[pairSize];
        // The sixteen keys from eg3.a to eg3.p get two codes each, and the fifty keys after them
        // get one each: 82 codes in all.
        codes[0] = -42L;
        codes[1] = -64L;
        builder.putAll(eg3.a, codes);
        codes = new Long[pairSize];
        codes[0] = -6L;
        codes[1] = -53L;
        builder.putAll(eg3.b, codes);
        codes = new Long[pairSize];
        codes[0] = -41L;
        codes[1] = -31L;
        builder.putAll(eg3.c, codes);
        codes = new Long[pairSize];
        codes[0] = -40L;
        codes[1] = -28L;
        builder.putAll(eg3.d, codes);
        codes = new Long[pairSize];
        codes[0] = -29L;
        codes[1] = -37L;
        builder.putAll(eg3.e, codes);
        codes = new Long[pairSize];
        codes[0] = -80L;
        codes[1] = -32L;
        builder.putAll(eg3.f, codes);
        codes = new Long[pairSize];
        codes[0] = -17L;
        codes[1] = -36L;
        builder.putAll(eg3.g, codes);
        codes = new Long[pairSize];
        codes[0] = -82L;
        codes[1] = -35L;
        builder.putAll(eg3.h, codes);
        codes = new Long[pairSize];
        codes[0] = -63L;
        codes[1] = -52L;
        builder.putAll(eg3.i, codes);
        codes = new Long[pairSize];
        codes[0] = -23L;
        codes[1] = -11L;
        builder.putAll(eg3.j, codes);
        codes = new Long[pairSize];
        codes[0] = -69L;
        codes[1] = -68L;
        builder.putAll(eg3.k, codes);
        codes = new Long[pairSize];
        codes[0] = -62L;
        codes[1] = -55L;
        builder.putAll(eg3.l, codes);
        codes = new Long[pairSize];
        codes[0] = -78L;
        codes[1] = -25L;
        builder.putAll(eg3.m, codes);
        codes = new Long[pairSize];
        codes[0] = -71L;
        codes[1] = -3L;
        builder.putAll(eg3.n, codes);
        codes = new Long[pairSize];
        codes[0] = -18L;
        codes[1] = -4L;
        builder.putAll(eg3.o, codes);
        codes = new Long[pairSize];
        codes[0] = -67L;
        codes[1] = -19L;
        builder.putAll(eg3.p, codes);
        // Together the listed codes cover every value from -82 to -1 exactly once, so this table
        // passes both checks below.
        builder.putAll(eg3.q, new Long[]{-58L});
        builder.putAll(eg3.r, new Long[]{-2L});
        builder.putAll(eg3.s, new Long[]{-34L});
        builder.putAll(eg3.t, new Long[]{-30L});
        builder.putAll(eg3.u, new Long[]{-56L});
        builder.putAll(eg3.w, new Long[]{-57L});
        builder.putAll(eg3.x, new Long[]{-66L});
        builder.putAll(eg3.y, new Long[]{-60L});
        builder.putAll(eg3.z, new Long[]{-27L});
        builder.putAll(eg3.A, new Long[]{-26L});
        builder.putAll(eg3.B, new Long[]{-74L});
        builder.putAll(eg3.C, new Long[]{-77L});
        builder.putAll(eg3.E, new Long[]{-38L});
        builder.putAll(eg3.G, new Long[]{-79L});
        builder.putAll(eg3.H, new Long[]{-7L});
        builder.putAll(eg3.I, new Long[]{-51L});
        builder.putAll(eg3.J, new Long[]{-9L});
        builder.putAll(eg3.K, new Long[]{-47L});
        builder.putAll(eg3.L, new Long[]{-70L});
        builder.putAll(eg3.M, new Long[]{-14L});
        builder.putAll(eg3.N, new Long[]{-5L});
        builder.putAll(eg3.O, new Long[]{-39L});
        builder.putAll(eg3.P, new Long[]{-8L});
        builder.putAll(eg3.Q, new Long[]{-54L});
        builder.putAll(eg3.R, new Long[]{-15L});
        builder.putAll(eg3.S, new Long[]{-12L});
        builder.putAll(eg3.T, new Long[]{-21L});
        builder.putAll(eg3.U, new Long[]{-43L});
        builder.putAll(eg3.F, new Long[]{-20L});
        builder.putAll(eg3.D, new Long[]{-81L});
        builder.putAll(eg3.V, new Long[]{-46L});
        builder.putAll(eg3.W, new Long[]{-61L});
        builder.putAll(eg3.X, new Long[]{-44L});
        builder.putAll(eg3.v, new Long[]{-59L});
        builder.putAll(eg3.Y, new Long[]{-49L});
        builder.putAll(eg3.Z, new Long[]{-75L});
        builder.putAll(eg3.a0, new Long[]{-24L});
        builder.putAll(eg3.f0, new Long[]{-13L});
        builder.putAll(eg3.g0, new Long[]{-1L});
        builder.putAll(eg3.b0, new Long[]{-33L});
        builder.putAll(eg3.c0, new Long[]{-45L});
        builder.putAll(eg3.d0, new Long[]{-50L});
        builder.putAll(eg3.e0, new Long[]{-65L});
        builder.putAll(eg3.h0, new Long[]{-16L});
        builder.putAll(eg3.i0, new Long[]{-73L});
        builder.putAll(eg3.j0, new Long[]{-10L});
        builder.putAll(eg3.k0, new Long[]{-48L});
        builder.putAll(eg3.l0, new Long[]{-22L});
        builder.putAll(eg3.m0, new Long[]{-76L});
        builder.putAll(eg3.n0, new Long[]{-72L});
        ImmutableSetMultimap<eg3, Long> build = builder.build();
        // Every code must lie in [-82, -1] and belong to exactly one key.
        for (Map.Entry<eg3, Long> entry : build.entries()) {
            // The message is built with bg3.a and ends with the offending value.
            if (entry.getValue().longValue() > -1 || entry.getValue().longValue() < -82) {
                String valueOf = String.valueOf(entry.getValue());
                throw new CheckFailedException(bg3.a("").concat(valueOf), 0);
            }
        }
        // Reverse map keeps the first key seen for a code. A second key with the same code throws,
        // and the message holds the code and both keys.
        HashMap hashMap = new HashMap();
        for (Map.Entry<eg3, Long> entry2 : build.entries()) {
            eg3 value = entry2.getKey();
            long longValue = entry2.getValue().longValue();
            if (!hashMap.containsKey(Long.valueOf(longValue))) {
                hashMap.put(Long.valueOf(longValue), value);
            } else {
                String valueOf3 = String.valueOf(hashMap.get(Long.valueOf(longValue)));
                String valueOf4 = String.valueOf(value);
                StringBuilder sb2 = new StringBuilder();
                sb2.append(bg3.a("")).append(longValue).append(bg3.a("")).append(valueOf3).append(bg3.a("")).append(valueOf4);
                throw new CheckFailedException(sb2.toString(), 0);
            }
        }
        byValue = hashMap;
    }
    /**
     * Assigned only after both checks pass. Keys are Long, so a lookup with an Integer of the same
     * value finds nothing.
     */
    public static final HashMap byValue;
}
