/*
 * Reads Opus audio carried in Ogg: the static ػ checks a packet for the Opus identification
 * signature, the setup override turns the first packet into a Format with initialization data, and
 * 巕 turns each audio packet's first byte into a duration in microseconds. 鑉 marks the
 * identification packet as consumed, and ػ(true) clears it.
 */
package com.google.android.exoplayer2.extractor.ogg;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class OpusReader extends StreamReader {
  private static final int ゲ = Util.鑉("Opus");
  // "OpusHead"
  private static final byte[] ケ = {79, 112, 117, 115, 72, 101, 97, 100};
  private boolean 鑉;

  /**
   * Returns false when header.巕() is below the signature length; otherwise it reads that many
   * bytes and compares them with ケ.
   */
  public static boolean ػ(ParsableByteArray header) {
    if (header.巕() < ケ.length) {
      return false;
    }
    byte[] headerData = new byte[ケ.length];
    header.ػ(headerData, 0, ケ.length);
    return Arrays.equals(headerData, ケ);
  }

  @Override
  protected void ػ(boolean headerData) {
    super.ػ(headerData);
    if (headerData) {
      鑉 = false;
    }
  }

  @Override
  protected long 巕(ParsableByteArray packet) {
    byte[] data = packet.ػ;
    // The low two bits of the first byte give the frame count and the top five bits give a
    // configuration whose duration applies to each frame.
    int codeNumber = data[0] & 255;
    int frameCountCode = codeNumber & 3;
    int frameCount;
    switch (frameCountCode) {
      case 0:
        frameCount = 1;
        break;
      case 1:
      case 2:
        frameCount = 2;
        break;
      default:
        frameCount = data[1] & 63;
        break;
    }
    int frameDurationCode = codeNumber >> 3;
    int frameDurationKind = frameDurationCode & 3;
    int frameDurationUs;
    // For example, first byte 252 gives count code 0 (one frame) and configuration 31 with kind 3,
    // so 2500 << 3 = 20000 us.
    if (frameDurationCode >= 16) {
      frameDurationUs = 2500 << frameDurationKind;
    } else if (frameDurationCode >= 12) {
      frameDurationUs = 10000 << (frameDurationKind & 1);
    } else if (frameDurationKind == 3) {
      frameDurationUs = 60000;
    } else {
      frameDurationUs = 10000 << frameDurationKind;
    }
    return 巕(frameCount * frameDurationUs);
  }

  @Override
  protected boolean ػ(ParsableByteArray packet, long position,
                                StreamReader.SetupData setupData) {
    if (!鑉) {
      byte[] headerData = Arrays.copyOf(packet.ػ, packet.ゲ);
      int channelCount = headerData[9] & 255;
      // The pre-skip is stored little-endian, so bytes 56 and 1 give 56 + 256 = 312 samples.
      int preskip = (headerData[10] & 255) | ((headerData[11] & 255) << 8);
      List<byte[]> initializationData = new ArrayList<>(3);
      initializationData.add(headerData);
      ػ(initializationData, preskip);
      // 3840 samples at 48 kHz is 80 ms, stored as 80000000 ns.
      ػ(initializationData, 3840);
      setupData.ػ = Format.ػ(null, "audio/opus",
          -1, -1, channelCount, 48000, initializationData,
          null, null);
      鑉 = true;
      return true;
    } else {
      // Later packets only report whether 碁() equals ゲ, and then call ゲ(0) on the packet.
      boolean headerPkt = packet.碁() == ゲ;
      packet.ゲ(0);
      return headerPkt;
    }
  }

  // Converts a sample count at 48 kHz to nanoseconds and stores it as a native-order long.
  private static void ػ(List<byte[]> headerData, int preskip) {
    // The multiplication is done in long, so even 65535 samples stays in range; 312 samples gives
    // 6500000 ns.
    long nanools = 1000000000L * preskip / 48000L;
    headerData.add(
        ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(nanools).array());
  }

}
