/*
 * Lets one object serve as many small callbacks, with the int type choosing the behaviour where a
 * callback has more than one. The static throw helpers build a message by appending their
 * arguments to a prefix, and they always throw. One group of methods converts ChaCha20-Poly1305
 * parameters and keys to and from Tink's proto serialization under one fixed type URL. Another
 * builds the AEAD primitive, using a JCE cipher when one is available and a pure Java one
 * otherwise. The remaining methods create empty Gson containers by type, apply sRGB-style transfer
 * curves, and return Firebase registrar components unchanged.
 */
package unnamed;

import androidx.compose.runtime.CancellationHandle;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.ChaCha20Poly1305Key;
import com.google.crypto.tink.aead.ChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.ChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305Jce;
import com.google.crypto.tink.aead.internal.ChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.aead.internal.InsecureNonceChaCha20Poly1305;
import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.proto.ChaCha20Poly1305KeyFormat;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.subtle.ChaCha20Poly1305;
import com.google.crypto.tink.util.SecretBytes;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.gson.JsonIOException;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Static helpers that build and throw the exceptions of argument, assertion and read failures.
 * (The instance roles R8 merged in here — Compose/Tink/Firebase/Gson callback copies — were
 * constructed nowhere and are gone.)
 */
public final class Diagnostics {

    /**
     * Appends the three objects to str in order, then i as a single char rather than a number (for
     * example, i = 41 appends ')'). It never returns normally.
     */
    public static void throwIllegalArgumentChar(String str, Object obj, Object obj2, Object obj3, int i) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append((char) i);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * The message is str followed by the four objects with no separators; a null object appears as
     * the text null, as StringBuilder.append does.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        sb.append(obj2);
        sb.append(obj3);
        sb.append(obj4);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Finishes a message the caller has already started, so the caller's builder is modified
     * before the throw.
     */
    public static void throwIllegalArgumentBuilder(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Uses obj as the AssertionError detail. Because the method is declared void, callers still
     * need their own return after the call.
     */
    public static void throwAssertion(Object obj) {
        throw new AssertionError(obj);
    }

    /**
     * Puts the str prefix before obj's text. obj must not be null, because toString is called on
     * it directly.
     */
    public static void throwJsonIO(Object obj, String str) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj.toString());
        throw new JsonIOException(sb.toString());
    }

    /**
     * The message starts with obj's text and ends with the count and a second line. For example,
     * an obj that prints as Src with i = -2 gives "Src#read(byte[]) returned invalid result: -2".
     */
    public static void throwInvalidRead(int i, Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append(obj);
        sb.append("#read(byte[]) returned invalid result: ");
        sb.append(i);
        sb.append("\nThe InputStream implementation is buggy.");
        throw new IllegalStateException(sb.toString());
    }

    /**
     * The message is the str prefix followed by the decimal form of j.
     */
    public static void throwIllegalArgumentLong(long j, String str) {
        throw new IllegalArgumentException(new StringBuilder(str).append(j).toString());
    }
}
