/*
 * Static helpers grouped in one place: an annotation check on descriptors, theme lookups from a
 * composer, an undispatched start for a suspending block, and a certificate pin. pin hashes the
 * certificate's encoded public key with SHA-256, Base64-encodes the digest by hand and adds the
 * sha256/ prefix. startUndispatched runs the block on the caller's thread and hands its result to
 * the continuation. It then returns the settled value, rethrows the failure or returns the
 * suspension marker.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.lang.annotation.Annotation;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;

import okio.ByteString;

public abstract class CertificatePins {
    public static final SharedLambda SHARED_LAMBDA = new SharedLambda((byte) 23);

    /**
     * Returns true on the first MarkerAnnotation found. A collection known to be empty is not
     * iterated, and any other iterable is walked to the end.
     */
    public static final boolean hasMarkerAnnotation(JsonCodec codec, AnnotatedDescriptor descriptor) {
        Iterable annotations = (Iterable) descriptor.getAnnotations();
        if (!(annotations instanceof Collection) || !((Collection) annotations).isEmpty()) {
            for (Annotation annotation : (Iterable<Annotation>) annotations) {
                if (annotation instanceof MarkerAnnotation) {
                    return true;
                }
            }
        }
        return false;
    }

    public static TypographySet typography(ComposerScope composer) {
        // Reads the theme values provided under LocalValues in the current composition.
        // colorScheme reads the same object for its other field.
        return ((MaterialThemeValues) composer.consume(LocalValues.INSTANCE)).typography;
    }

    /**
     * kotlinx-serialization's namingStrategy(descriptor, json) (JsonTypeWriter's object keys): the codec's
     * JsonNamingStrategy for the descriptor; JsonCodec configures none, so keys are the element names.
     */
    public static final Object applyAction(JsonCodec codec, kotlinx.serialization.descriptors.SerialDescriptor descriptor) {
        return null;
    }

    public static final void reportTypes(JsonCodec codec, AnnotatedDescriptor descriptor) {
        DebugLog.report(descriptor.getTypes(), TypeKind.DEFAULT);
    }

    public static final Object startUndispatched(UndispatchedScope continuation, boolean z, Object obj, BinaryInvoker binaryInvoker) {
        try {
            Object startCoroutine;
            try {
                if (false) {
                    throw (DispatchFailure) null;
                }
                // A block that is not a BaseContinuationImpl goes through
                // SuspendInvoke.invokeWrapped. A compiled body is checked as a two-argument
                // function and invoked directly with the receiver and the continuation.
                if (!(binaryInvoker instanceof kotlin.coroutines.jvm.internal.BaseContinuationImpl)) {
                    startCoroutine = SuspendInvoke.invokeWrapped(binaryInvoker, obj, continuation);
                } else {
                    kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(binaryInvoker, 2);
                    startCoroutine = binaryInvoker.invoke(obj, continuation);
                }
            } catch (DispatchFailure failure) {
                Throwable th;
                continuation.notifyFailure(new CompletionStateFailed(th = failure.exception, false));
                throw th;
            } catch (Throwable th) {
                startCoroutine = new CompletionStateFailed(th, false);
            }
            // COROUTINE_SUSPENDED means the block will resume the continuation later, so the
            // marker goes back to the caller unchanged.
            Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (startCoroutine != suspended) {
                // tryResume settles the continuation with the block's result. If it returns
                // PENDING, this path also ends by returning the suspended marker.
                Object tryResume = continuation.tryResume(startCoroutine);
                if (tryResume != UndispatchedScope.PENDING) {
                    continuation.completeSuspend();
                    // A failed settled state is rethrown, with one exception: when z is false and
                    // the cause is this continuation's own ScopedCancellation.
                    if (tryResume instanceof CompletionStateFailed) {
                        if (!z) {
                            Throwable th = ((CompletionStateFailed) tryResume).cause;
                            // A cancellation raised by this very continuation yields the block's own result
                            if (th instanceof ScopedCancellation && ((ScopedCancellation) th).owner == continuation) {
                                if (startCoroutine instanceof CompletionStateFailed) {
                                    throw ((CompletionStateFailed) startCoroutine).cause;
                                }
                                return startCoroutine;
                            }
                        }
                        throw ((CompletionStateFailed) tryResume).cause;
                    }
                    // Any other settled state is unwrapped to the plain value that the caller
                    // receives.
                    startCoroutine = UndispatchedScope.unwrap(tryResume);
                    return startCoroutine;
                }
            }
            return suspended;
        } catch (Throwable thrown) {
            // rethrow uses an unchecked generic cast, so a checked throwable leaves this method
            // without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    public static ColorPalette colorScheme(ComposerScope composer) {
        return ((MaterialThemeValues) composer.consume(LocalValues.INSTANCE)).colorScheme;
    }

    /**
     * Builds the "sha256/" pin of the certificate's public key.
     */
    public static String pin(X509Certificate certificate) throws NoSuchAlgorithmException {
        // The pin covers the key's encoded SubjectPublicKeyInfo form, not the whole certificate. A
        // reissued certificate with the same key therefore keeps the same pin.
        byte[] encoded = certificate.getPublicKey().getEncoded();
        int length = encoded.length;
        // The range checked runs from 0 to the full length, so the copy and the digest both cover
        // every encoded byte.
        _SegmentedByteString.checkOffsetAndCount(encoded.length, 0L, length);
        RangeChecks.checkCopyEnd(length, encoded.length);
        int i = 0;
        byte[] bytes = Arrays.copyOfRange(encoded, 0, length);
        ByteString byteString = new ByteString(bytes);
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(bytes, 0, byteString.size());
        byte[] hash = digest.digest();
        byte[] alphabet = _Base64.BASE64;
        // Base64 uses 4 characters for each started 3-byte group. A 32-byte SHA-256 digest gives
        // (32+2)/3*4 = 44 output bytes.
        byte[] out = new byte[(hash.length + 2) / 3 * 4];
        // end is the largest multiple of 3 within the digest. For 32 bytes, end is 30 and two
        // bytes are left for the tail.
        int end = hash.length - hash.length % 3;
        int pos = 0;
        // Each full 3-byte group becomes four 6-bit indices into the alphabet. Masking with 0xff
        // stops negative bytes from sign-extending into the index.
        while (i < end) {
            byte b = hash[i];
            int i3 = i + 2;
            byte b1 = hash[i + 1];
            i += 3;
            byte b2 = hash[i3];
            out[pos] = alphabet[(b & 0xff) >> 2];
            out[pos + 1] = alphabet[(b & 3) << 4 | (b1 & 0xff) >> 4];
            int i4 = pos + 3;
            out[pos + 2] = alphabet[(b1 & 0xf) << 2 | (b2 & 0xff) >> 6];
            pos += 4;
            out[i4] = alphabet[b2 & 0x3f];
        }
        // A two-byte tail gives three characters and one '=' pad (byte 61). A one-byte tail gives
        // two characters and two pads, and an empty tail adds nothing. A SHA-256 digest always
        // takes the two-byte branch.
        int rest = hash.length - end;
        if (rest != 1) {
            if (rest == 2) {
                byte b = hash[i];
                byte b1 = hash[i + 1];
                out[pos] = alphabet[(b & 0xff) >> 2];
                int i4 = pos + 2;
                out[pos + 1] = alphabet[(b & 3) << 4 | (b1 & 0xff) >> 4];
                pos += 3;
                out[i4] = alphabet[(b1 & 0xf) << 2];
                out[pos] = 61;
            }
        } else {
            byte b = hash[i];
            out[pos] = alphabet[(b & 0xff) >> 2];
            int i4 = pos + 2;
            out[pos + 1] = alphabet[(b & 3) << 4];
            pos += 3;
            out[i4] = 61;
            out[pos] = 61;
        }
        // Base64 output is pure ASCII, so any ASCII-compatible charset decodes it to the same
        // text.
        Charset charset = TextCharsets.DEFAULT;
        return DebugLog.concat(new String(out, charset), "sha256/");
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
