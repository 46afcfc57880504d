/*
 * Gson TypeAdapter that converts between JSON and AdProvider by handing each non-null value to the
 * object's own fromJson$0 and toJson$0 methods. The Gson instance and the ky and hio objects given
 * to the constructor are kept and passed on every call, and the adapter keeps no state between
 * calls. A Java null is written through ذ on the writer.
 */
package com.google.ads.consent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import unnamed.dpu;
import unnamed.hio;
import unnamed.ky;

public class OptimizedAdProviderTypeAdapter extends TypeAdapter implements dpu {
  private Gson gson;
  private ky optimizedJsonReader;
  private hio optimizedJsonWriter;

  public OptimizedAdProviderTypeAdapter(Gson gson, ky optimizedJsonReader, hio optimizedJsonWriter) {
    this.gson = gson;
    this.optimizedJsonReader = optimizedJsonReader;
    this.optimizedJsonWriter = optimizedJsonWriter;
  }

  @Override
  public Object read(JsonReader in) {
    if (in.顤() == JsonToken.NULL) {
      in.讅();
      return null;
    } else {
      // A new AdProvider is built for each value and filled in place by fromJson$0.
      AdProvider obj = new AdProvider();
      obj.fromJson$0(this.gson, in, this.optimizedJsonReader);

      return obj;      
    }
  }

  @Override
  public void write(JsonWriter out, Object value) {
    if (value == null) {
      out.ذ();
    } else {
      // The cast throws ClassCastException if a value that is not an AdProvider reaches this
      // adapter.
      AdProvider obj = (AdProvider) value;
      obj.toJson$0(this.gson, out, this.optimizedJsonWriter);
    }
  } 
}
