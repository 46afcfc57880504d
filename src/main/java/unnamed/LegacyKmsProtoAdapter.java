/*
 * Multi-role adapter whose variant byte selects the real behaviour of each interface method. It
 * covers proto serialization of KMS AEAD and KMS envelope AEAD parameters and keys, and building
 * primitives from serialized keys. Parameter parsing uses variant 3 for KMS AEAD and the default
 * for envelope, and parameter serialization uses 2 and the default. Key parsing uses 5 and the
 * default, key serialization 4, 8 and a pass-through default, and primitive creation 11, 23 and
 * the default. The static helpers build messages and always throw, while rethrow lets checked
 * exceptions escape methods that do not declare them.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.autofill.AutofillManager;
import android.view.textclassifier.TextClassifier;

import java.security.GeneralSecurityException;
import java.util.concurrent.CancellationException;

public final class LegacyKmsProtoAdapter implements ValueProvider2, ParametersParser, ParametersSerializer, KeyParser, PrimitiveProvider, KeyValidator, ViewHandler, OperationCanceller {
   /**
    * Each method switches on this byte independently. A value that is meaningful to one method
    * lands in the default branch of the others.
    */
   public final byte variant;

   public LegacyKmsProtoAdapter(byte variant) {
      this.variant = variant;
   }

   /**
    * Builds message, value, then '.', and always throws IllegalArgumentException, so callers never
    * regain control.
    */
   public static void failArgumentWithPeriod(Object value, String message) {
      throw new IllegalArgumentException(new StringBuilder(message).append(value).append('.').toString());
   }

   public static void failArgument(Object value, String message) {
      String text = new StringBuilder(message).append(value).toString();
      throw new IllegalArgumentException(text.toString());
   }

   /**
    * Appends the four values in order after the message. Example: ("x=", 1, 2, 3, 4) throws with
    * message "x=1234".
    */
   public static void failState4(String message, Object first, Object second, Object third, Object fourth) {
      String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
      throw new IllegalStateException(text.toString());
   }

   public static void failState(Object value, String message) {
      String text = new StringBuilder(message).append(value).toString();
      throw new IllegalStateException(text.toString());
   }

   /**
    * String concatenation renders null arguments as "null". The cause is attached to the thrown
    * exception.
    */
   public static void failStateWithCause(Object first, Object second, Object third, Throwable cause) {
      String text = "" + first + second + third;
      throw new IllegalStateException(text, cause);
   }

   /**
    * Appends to the caller's builder, so that builder stays modified after the exception
    * propagates.
    */
   public static void failStateAppend(StringBuilder builder, Object value) {
      builder.append(value);
      String text = builder.toString();
      throw new IllegalStateException(text);
   }

   public static Class autofillManagerClass() {
      return AutofillManager.class;
   }

   /**
    * Throws CodedException with code byte 1 and the message followed by first and second.
    */
   public static void failCoded(String message, Object first, Object second) {
      throw new CodedException(new StringBuilder(message).append(first).append(second).toString(), (byte) 1);
   }

   /**
    * These helpers are plain casts: any other type throws ClassCastException.
    */
   public static AutofillManager asAutofillManager(Object value) {
      return (AutofillManager) value;
   }

   public static RemoteAction asRemoteAction(Object value) {
      return (RemoteAction) value;
   }

   public static void failState3(String message, Object first, Object second, Object third) {
      String text = new StringBuilder(message).append(first).append(second).append(third).toString();
      throw new IllegalStateException(text);
   }

   /**
    * Example: index 2 with value v gives "Source subfield 2 is present but null: v".
    */
   public static void failNullSubfield(int index, Object value) {
      String text = "Source subfield " + index + " is present but null: " + value;
      throw new IllegalStateException(text);
   }

   /**
    * The ReportedException is caught at once and rethrown unchanged through rethrow. A null value
    * fails earlier with NullPointerException from toString, and the catch rethrows that too.
    */
   public static void throwReported(Object value) {
      try {
         throw new ReportedException(value.toString());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static TextClassifier asTextClassifier(Object value) {
      return (TextClassifier) value;
   }

   /**
    * Returns false for every variant.
    */
   @Override
   public boolean isSupported() {
      return false;
   }

   @Override
   public KeyParameters parseParameters(SerializedParameters serialized) throws GeneralSecurityException {
      // If reportWrongType returns after a wrong type URL, params stays null and null is returned.
      byte kind = this.variant;
      AeadParams params = null;
      switch (kind) {
         case 3:
            {
               TemplateProto template = (TemplateProto) serialized.template;
               if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                  KmsAeadFormatProto format;
                  try {
                     // Parsing uses an empty extension registry. A malformed value becomes
                     // GeneralSecurityException with the parse error as cause.
                     format = KmsAeadFormatProto.parse(template.getValue(), ProtoRegistry.getEmpty());
                  } catch (ProtoParseException e) {
                     throw new GeneralSecurityException("Parsing KmsAeadKeyFormat failed: ", e);
                  }
                  String keyUri = format.getKeyUri();
                  // The template's output prefix type is mapped to the KMS AEAD variant that is
                  // stored alongside the key URI.
                  KmsAeadVariant aeadVariant = KmsAeadVariants.toVariant(template.getOutputPrefixType());
                  params = new KmsAeadParams(keyUri, aeadVariant);
               } else {
                  ParameterErrors.reportWrongType(template.getTypeUrl(),
                          "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseParameters: ");
               }
               return params;
            }
         default:
            {
               TemplateProto template = (TemplateProto) serialized.template;
               if (template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                  KmsEnvelopeFormatProto format;
                  try {
                     format = KmsEnvelopeFormatProto.parse(template.getValue(), ProtoRegistry.getEmpty());
                  } catch (ProtoParseException e) {
                     throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e);
                  }
                  // The conversion takes both the parsed format and the template's output prefix
                  // type, so the variant comes from the template.
                  params = KmsEnvelopeConverter.fromProto(format, template.getOutputPrefixType());
               } else {
                  ParameterErrors.reportWrongType(template.getTypeUrl(),
                          "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: ");
               }
               return params;
            }
      }
   }

   @Override
   public SerializedParameters serializeParameters(KeyParameters parameters) throws GeneralSecurityException {
      // Variant 2 writes a KMS AEAD template holding only the key URI. Every other variant casts
      // to KmsEnvelopeParams, so passing KMS AEAD parameters there throws ClassCastException.
      switch (this.variant) {
         case 2:
            {
               KmsAeadParams aeadParams = (KmsAeadParams) parameters;
               TemplateProtoBuilder builder = TemplateProto.newBuilder();
               builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey");
               ProtoBuilder formatBuilder = KmsAeadFormatProto.newBuilder();
               String keyUri = aeadParams.keyUri;
               // The builder's instance is written only after prepare, and build runs afterwards
               // to produce the format.
               formatBuilder.prepare();
               ((KmsAeadFormatProto) formatBuilder.instance).setKeyUri(keyUri);
               builder.setValue(((KmsAeadFormatProto) formatBuilder.build()).toByteString());
               builder.setOutputPrefixType(KmsAeadVariants.toOutputPrefixType(aeadParams.variant));
               return SerializedParameters.of((TemplateProto) builder.build());
            }
         default:
            {
               KmsEnvelopeParams envelopeParams = (KmsEnvelopeParams) parameters;
               TemplateProtoBuilder builder = TemplateProto.newBuilder();
               builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey");
               builder.setValue(KmsEnvelopeConverter.toProto(envelopeParams).toByteString());
               builder.setOutputPrefixType(KmsEnvelopeConverter.toOutputPrefixType(envelopeParams.variant));
               return SerializedParameters.of((TemplateProto) builder.build());
            }
      }
   }

   @Override
   public Object getPrimitive(KeyValue key) {
      byte kind = this.variant;
      LegacyPrimitive primitive = null;
      OutputPrefixKind legacy = OutputPrefixKind.LEGACY;
      switch (kind) {
         case 0:
            KmsClientLookup.lookup(((KmsEnvelopeKeyValue) key).parameters.kekUri);
            throw null;
         case 11:
            {
               SerializedKey serialization = ((ProtoKeyValue) key).serialization;
               Integer idRequirement = serialization.idRequirement;
               serialization.materialType.ordinal();
               LegacyPrimitive parsed = (LegacyPrimitive) ManagerRegistry.GLOBAL.getManager(LegacyPrimitive.class, serialization.typeUrl).parse(serialization.value);
               // Ordinal 1 selects the tink prefix, 2 and 4 the legacy prefix, and 3 the empty
               // prefix, each built from idRequirement where used. Any other ordinal reports an
               // unknown prefix type and returns null if reporting returns.
               int prefixOrdinal = serialization.outputPrefixType.ordinal();
               if (prefixOrdinal != 1) {
                  if (prefixOrdinal != 2) {
                     if (prefixOrdinal == 3) {
                        OutputPrefixes.EMPTY.copyBytes();
                     } else {
                        if (prefixOrdinal != 4) {
                           GeneralErrors.report("unknown output prefix type");
                           return primitive;
                        }
                        OutputPrefixes.legacyPrefix(idRequirement).copyBytes();
                     }
                  } else {
                     OutputPrefixes.legacyPrefix(idRequirement).copyBytes();
                  }
               } else {
                  OutputPrefixes.tinkPrefix(idRequirement).copyBytes();
               }
               primitive = new LegacyPrimitive();
               return primitive;
            }
         case 23:
            {
               SerializedKey serialization = ((ProtoKeyValue) key).serialization;
               serialization.materialType.ordinal();
               ParsedPrimitive parsed = (ParsedPrimitive) ManagerRegistry.GLOBAL.getManager(ParsedPrimitive.class, serialization.typeUrl).parse(serialization.value);
               PrefixedPrimitive.outputPrefixOf(serialization);
               serialization.outputPrefixType.equals(legacy);
               return new WrappedPrimitive();
            }
         default:
            {
               SerializedKey serialization = ((ProtoKeyValue) key).serialization;
               serialization.materialType.ordinal();
               PrimitiveKey primitiveKey = (PrimitiveKey) ManagerRegistry.GLOBAL.getManager(PrimitiveKey.class, serialization.typeUrl).parse(serialization.value);
               // The prefix comes from the serialization. Keys with the LEGACY output prefix also
               // get a one-byte suffix of 0; all others get an empty suffix.
               byte[] prefix = PrefixedPrimitive.outputPrefixOf(serialization);
               byte[] suffix = serialization.outputPrefixType.equals(legacy) ? new byte[]{0} : new byte[0];
               return new PrefixedPrimitive(primitiveKey, prefix, suffix);
            }
      }
   }

   @Override
   public KeyValue parseKey(SerializedForm serialized) {
      // GeneralSecurityException is rethrown unchecked since this method does not declare it
      try {
         // In both branches, a wrong type URL reports an error and leaves key null. Otherwise only
         // version 0 keys are accepted, and any other version throws GeneralSecurityException
         // naming the proto.
         byte kind = this.variant;
         AeadKeyValue key = null;
         SerializedKey serialization = (SerializedKey) serialized;
         switch (kind) {
            case 5:
               if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsAeadKey")) {
                  try {
                     KmsAeadKeyProto proto = KmsAeadKeyProto.parse(serialization.value, ProtoRegistry.getEmpty());
                     if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("KmsAeadKey are only accepted with version 0, got "
                                + proto);
                     }
                     String keyUri = proto.getParams().getKeyUri();
                     KmsAeadVariant aeadVariant = KmsAeadVariants.toVariant(serialization.outputPrefixType);
                     // The ID requirement is carried over from the serialization unchanged.
                     key = KmsAeadKeyValue.create(new KmsAeadParams(keyUri, aeadVariant), serialization.idRequirement);
                  } catch (ProtoParseException e) {
                     throw new GeneralSecurityException("Parsing KmsAeadKey failed: ", e);
                  }
               } else {
                  KeyErrors.reportWrongType("Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey");
               }
               return key;
            default:
               if (serialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
                  try {
                     KmsEnvelopeKeyProto proto = KmsEnvelopeKeyProto.parse(serialization.value, ProtoRegistry.getEmpty());
                     if (proto.getVersion() != 0) {
                        throw new GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got "
                                + proto);
                     }
                     KmsEnvelopeParams envelopeParams = KmsEnvelopeConverter.fromProto(proto.getParams(), serialization.outputPrefixType);
                     Integer idRequirement = serialization.idRequirement;
                     EnvelopeVariant envelopeVariant = envelopeParams.variant;
                     PrefixBytes prefix;
                     // NO_PREFIX needs a null ID requirement and uses the empty prefix. TINK needs
                     // a non-null one and derives the prefix from it; for example, id 42 gives
                     // tinkPrefix(42). Any other variant, or a broken rule, reports an error and
                     // returns null if reporting returns.
                     if (envelopeVariant == EnvelopeVariant.NO_PREFIX) {
                        if (idRequirement != null) {
                           GeneralErrors.report("For given Variant NO_PREFIX the value of idRequirement must be null");
                           return key;
                        }
                        prefix = OutputPrefixes.EMPTY;
                     } else {
                        if (envelopeVariant != EnvelopeVariant.TINK) {
                           VariantErrors.reportUnknown(envelopeVariant, "Unknown Variant: ");
                           return key;
                        }
                        if (idRequirement == null) {
                           GeneralErrors.report("For given Variant TINK the value of idRequirement must be non-null");
                           return key;
                        }
                        prefix = OutputPrefixes.tinkPrefix(idRequirement);
                     }
                     key = new KmsEnvelopeKeyValue(envelopeParams, prefix, idRequirement);
                  } catch (ProtoParseException e) {
                     throw new GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e);
                  }
               } else {
                  KeyErrors.reportWrongType("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey");
               }
               return key;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void handle(HandlerInput input) {
   }

   @Override
   public SerializedKey serializeKey(KeyValue key) throws GeneralSecurityException {
      // Variants 4 and 8 rebuild the key proto from the key's parameters. They mark the material
      // as REMOTE, map the prefix type from the variant and copy the key's ID requirement. Any
      // other variant returns the stored serialization of a ProtoKeyValue as it is.
      byte kind = this.variant;
      KeyMaterialKind remote = KeyMaterialKind.REMOTE;
      switch (kind) {
         case 4:
            {
               KmsAeadKeyValue aeadKey = (KmsAeadKeyValue) key;
               ProtoBuilder keyBuilder = KmsAeadKeyProto.newBuilder();
               ProtoBuilder formatBuilder = KmsAeadFormatProto.newBuilder();
               String keyUri = aeadKey.parameters.keyUri;
               formatBuilder.prepare();
               ((KmsAeadFormatProto) formatBuilder.instance).setKeyUri(keyUri);
               KmsAeadFormatProto format = (KmsAeadFormatProto) formatBuilder.build();
               keyBuilder.prepare();
               ((KmsAeadKeyProto) keyBuilder.instance).setParams(format);
               return SerializedKey.create("type.googleapis.com/google.crypto.tink.KmsAeadKey", ((KmsAeadKeyProto) keyBuilder.build()).toByteString(), remote,
                       KmsAeadVariants.toOutputPrefixType(aeadKey.parameters.variant), aeadKey.idRequirement);
            }
         case 8:
            {
               KmsEnvelopeKeyValue envelopeKey = (KmsEnvelopeKeyValue) key;
               ProtoBuilder keyBuilder = KmsEnvelopeKeyProto.newBuilder();
               KmsEnvelopeFormatProto format = KmsEnvelopeConverter.toProto(envelopeKey.parameters);
               keyBuilder.prepare();
               ((KmsEnvelopeKeyProto) keyBuilder.instance).setParams(format);
               return SerializedKey.create("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
                       ((KmsEnvelopeKeyProto) keyBuilder.build()).toByteString(), remote, KmsEnvelopeConverter.toOutputPrefixType(envelopeKey.parameters.variant), envelopeKey.idRequirement);
            }
         default:
            {
               SerializedKey serialization = ((ProtoKeyValue) key).serialization;
               serialization.materialType.ordinal();
               return serialization;
            }
      }
   }

   @Override
   public void cancelOperation() {
      throw new CancellationException();
   }

   /**
    * T is inferred as an unchecked type at call sites, so the unchecked cast lets any Throwable,
    * checked or not, propagate without wrapping. The return type lets callers write throw
    * rethrow(t) to end a path.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
