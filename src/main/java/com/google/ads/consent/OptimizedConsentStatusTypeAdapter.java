/*
 * Gson TypeAdapter that stores ConsentStatus constants as integer codes. read takes a code from
 * the ky object's 籛 and write passes one to the hio object's 籛. Both use the same pairs (6
 * UNKNOWN, 4 PERSONALIZED, 11 NON_PERSONALIZED), so writing PERSONALIZED passes 4, and reading 4
 * gives PERSONALIZED back.
 */
package com.google.ads.consent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import unnamed.dpu;
import unnamed.hio;
import unnamed.ky;

public class OptimizedConsentStatusTypeAdapter extends TypeAdapter implements dpu {
  private Gson gson;
  private ky optimizedJsonReader;
  private hio optimizedJsonWriter;
  public OptimizedConsentStatusTypeAdapter(Gson gson, ky optimizedJsonReader, hio optimizedJsonWriter) {
    this.gson = gson;
    this.optimizedJsonReader = optimizedJsonReader;
    this.optimizedJsonWriter = optimizedJsonWriter;
  }

  @Override
  public Object read(JsonReader in) {
    switch (this.optimizedJsonReader.籛(in)) {
      case 6: return ConsentStatus.UNKNOWN;
      case 4: return ConsentStatus.PERSONALIZED;
      case 11: return ConsentStatus.NON_PERSONALIZED;
    }
    // Any code outside 6, 4 and 11 reads as null instead of throwing.
    return null;
  }

  @Override
  public void write(JsonWriter out, Object value) {
    if (value == null) {
      out.ذ();
    } else {
      // A non-null value that is none of the three constants is written as -1, a code read maps to
      // no constant.
      this.optimizedJsonWriter.籛(out, value == ConsentStatus.NON_PERSONALIZED ? 11 : (value == ConsentStatus.UNKNOWN ? 6 : (value == ConsentStatus.PERSONALIZED ? 4 : -1)));
    }
  } 
}
