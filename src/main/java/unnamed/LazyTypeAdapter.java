/*
 * JSON adapter that defers building its delegate until first use and caches it in a volatile
 * field. read, writing without a resolver, and nullSafe all share the same create-once path
 * through adapterFactory. When a resolver is present, write instead renders a NamedConstant as its
 * name followed by its numeric code.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class LazyTypeAdapter extends TypeAdapterBase {
  public final TypeInfo typeToken;
  public final FieldMetadata fieldMetadata;

  public final AdapterFactory adapterFactory;

  public final AdapterResolver resolver;

  public volatile JsonTypeAdapter cachedAdapter;

  public final boolean nullSafe;

  public LazyTypeAdapter(
      AdapterResolver resolver,
      AdapterFactory adapterFactory,
      TypeInfo typeToken,
      FieldMetadata fieldMetadata,
      boolean nullSafe) {
    this.resolver = resolver;
    this.adapterFactory = adapterFactory;
    this.typeToken = typeToken;
    this.fieldMetadata = fieldMetadata;
    this.nullSafe = nullSafe;
  }

  @Override
  public Object read(JsonValueReader reader)
      throws MalformedURLException, UnknownHostException, InvalidDataException {
    // The volatile field is read once into a local; concurrent first calls may each create a
    // delegate, and the last one stored is kept.
    JsonTypeAdapter delegate = this.cachedAdapter;
    if (delegate == null) {
      delegate = this.adapterFactory.createAdapter(this.fieldMetadata, this.typeToken);
      this.cachedAdapter = delegate;
    }
    return delegate.read(reader);
  }

  @Override
  public void write(JsonStreamWriter writer, Object value) throws IOException {
    if (this.resolver == null) {
      // No resolver: write through the lazily created delegate
      JsonTypeAdapter delegate = this.cachedAdapter;
      if (delegate == null) {
        delegate = this.adapterFactory.createAdapter(this.fieldMetadata, this.typeToken);
        this.cachedAdapter = delegate;
      }
      delegate.write(writer, value);
    } else {
      // Resolver present: write the constant as "name (code)"
      if (this.nullSafe && value == null) {
        writer.nullValue();
      } else {
        Type type = this.typeToken.type;

        NamedConstant constant = (NamedConstant) value;
        StringBuilder sb = new StringBuilder();
        sb.append(constant.name());
        sb.append(" (");
        // The cast makes code print as a number, e.g. a constant named RED with code 2 becomes
        // "RED (2)".
        sb.append((int) constant.code);
        sb.append(")");
        JsonString jsonContent = new JsonString(sb.toString());

        // The shared SinkHolder.sink writes the built string to the writer.
        JsonPrimitiveSink sink = SinkHolder.sink;
        sink.writeTo(jsonContent, writer);
      }
    }
  }

  @Override
  public JsonTypeAdapter nullSafe() {
    // With a resolver this adapter is returned unchanged; without one the lazily created delegate
    // is returned in its place.
    if (this.resolver != null) {
      return this;
    }
    JsonTypeAdapter delegate = this.cachedAdapter;
    if (delegate == null) {
      delegate = this.adapterFactory.createAdapter(this.fieldMetadata, this.typeToken);
      this.cachedAdapter = delegate;
    }
    return delegate;
  }
}
