/*
 * Gson TypeAdapter that converts between JSON and ConsentInformation.ServerResponse by handing
 * each non-null value to the nested class's own fromJson$2 and toJson$2 methods. The Gson instance
 * and the ky and hio objects given to the constructor are kept and passed on every call, and the
 * adapter keeps no state between calls. A Java null is written through ذ on the writer.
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

public class OptimizedConsentInformation$ServerResponseTypeAdapter extends TypeAdapter implements dpu {
  private Gson gson;
  private ky optimizedJsonReader;
  private hio optimizedJsonWriter;

  public OptimizedConsentInformation$ServerResponseTypeAdapter(Gson gson, ky optimizedJsonReader, hio optimizedJsonWriter) {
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
      // A new ServerResponse is built for each value and filled in place by fromJson$2.
      ConsentInformation.ServerResponse obj = new ConsentInformation.ServerResponse();
      obj.fromJson$2(this.gson, in, this.optimizedJsonReader);

      return obj;      
    }
  }

  @Override
  public void write(JsonWriter out, Object value) {
    if (value == null) {
      out.ذ();
    } else {
      // The cast throws ClassCastException if any other type reaches this adapter.
      ConsentInformation.ServerResponse obj = (ConsentInformation.ServerResponse) value;
      obj.toJson$2(this.gson, out, this.optimizedJsonWriter);
    }
  } 
}
