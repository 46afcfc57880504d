/*
 * Gson TypeAdapter that converts between JSON and ConsentInformation.AdNetworkLookupResponse by
 * handing each non-null value to the nested class's own fromJson$1 and toJson$1 methods. The Gson
 * instance and the ky and hio objects given to the constructor are kept and passed on every call,
 * and the adapter keeps no state between calls. A Java null is written through ذ on the writer.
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

public class OptimizedConsentInformation$AdNetworkLookupResponseTypeAdapter extends TypeAdapter implements dpu {
  private Gson gson;
  private ky optimizedJsonReader;
  private hio optimizedJsonWriter;

  public OptimizedConsentInformation$AdNetworkLookupResponseTypeAdapter(Gson gson, ky optimizedJsonReader, hio optimizedJsonWriter) {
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
      // A new AdNetworkLookupResponse is built for each value, which needs the nested class to be
      // constructible from this package, and is filled in place by fromJson$1.
      ConsentInformation.AdNetworkLookupResponse obj = new ConsentInformation.AdNetworkLookupResponse();
      obj.fromJson$1(this.gson, in, this.optimizedJsonReader);

      return obj;      
    }
  }

  @Override
  public void write(JsonWriter out, Object value) {
    if (value == null) {
      out.ذ();
    } else {
      // The cast throws ClassCastException if any other type reaches this adapter.
      ConsentInformation.AdNetworkLookupResponse obj = (ConsentInformation.AdNetworkLookupResponse) value;
      obj.toJson$1(this.gson, out, this.optimizedJsonWriter);
    }
  } 
}
