/*
 * Turns a metadata buffer into an ItemGroup, and mode picks the format. Mode 0 walks a bit-packed
 * table section and collects an AitInfo for each application whose descriptors give both a base
 * URL and a URL extension. Any other mode reads the whole buffer as one EventRecord through
 * readEvent. Mode 0 returns null when the first byte is not 116 or when no application yields a
 * URL.
 */
package app.ait;

import app.metadata.DecoderInput;
import app.metadata.ItemGroup;
import app.metadata.ModelItem;

import com.google.android.exoplayer2.util.ParsableBitArray;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.common.base.Charsets;

import app.decoder.DarkModeDetector;

import app.event.EventRecord;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class AitTableParser extends DarkModeDetector {
  public final int mode;

  public AitTableParser(int mode) {
    super();
    this.mode = mode;
  }

  /**
   * Reads two null-terminated strings, then two longs, and copies every byte left up to the limit
   * as the event's data. If either string comes back null, getClass throws NullPointerException.
   */
  public static EventRecord readEvent(ParsableByteArray r) {
    String schemeId = r.readNullTerminatedString();
    schemeId.getClass();
    String value = r.readNullTerminatedString();
    value.getClass();
    return new EventRecord(schemeId, value, r.readLong(), r.readLong(), Arrays.copyOfRange(r.getData(), r.getPosition(), r.limit()));
  }

  @Override
  public final ItemGroup parse(DecoderInput tag, ByteBuffer buffer) {
    switch (this.mode) {
      case 0:
        // get() advances the buffer, but the bit reader below starts at index 0 of the backing
        // array, so its first 12 skipped bits include this byte.
        if (buffer.get() != 116) {
          break;
        }
        byte[] array = buffer.array();
        int limit = buffer.limit();
        ParsableBitArray bits = new ParsableBitArray(array, limit);
        bits.skipBits(12);
        // The 12-bit length counts from the end of the length field, which is byte 3, so a length
        // of 40 puts sectionEnd at 43. The last 4 bytes are kept out of the application loop.
        int sectionEnd = bits.readBits(12) + bits.getBytePosition();
        int dataEnd = sectionEnd - 4;
        bits.skipBits(44);
        bits.skipBytes(bits.readBits(12));
        bits.skipBits(16);
        ArrayList aitInfos = new ArrayList();
        while (bits.getBytePosition() < dataEnd) {
          bits.skipBits(48);
          int controlCode = bits.readBits(8);
          bits.skipBits(4);
          int descriptorsLength = bits.readBits(12);
          int applicationEnd = bits.getBytePosition() + descriptorsLength;
          String urlExtension = null;
          String baseUrl = null;
          while (bits.getBytePosition() < applicationEnd) {
            int descriptorTag = bits.readBits(8);
            int descriptorLength = bits.readBits(8);
            int descriptorEnd = bits.getBytePosition() + descriptorLength;
            if (descriptorTag == 2) {
              int protocolId = bits.readBits(16);
              bits.skipBits(8);
              if (protocolId == 3) {
                while (bits.getBytePosition() < descriptorEnd) {
                  int urlLength = bits.readBits(8);
                  Charset charset = Charsets.US_ASCII;
                  byte[] urlBytes = new byte[urlLength];
                  bits.readBytes(urlBytes, 0, urlLength);
                  // If one descriptor holds several URLs, each overwrites baseUrl, so only the
                  // last one is kept.
                  baseUrl = new String(urlBytes, charset);
                  int extensionCount = bits.readBits(8);
                  for (int i = 0; i < extensionCount; i++) {
                    bits.skipBytes(bits.readBits(8));
                  }
                }
              }
            } else if (descriptorTag == 21) {
              Charset charset2 = Charsets.US_ASCII;
              byte[] extensionBytes = new byte[descriptorLength];
              bits.readBytes(extensionBytes, 0, descriptorLength);
              urlExtension = new String(extensionBytes, charset2);
            }
            // Jumping to descriptorEnd skips any bytes a descriptor left unread, and also skips
            // whole descriptors with other tags.
            bits.setPosition(descriptorEnd * 8);
          }
          bits.setPosition(applicationEnd * 8);
          // Both parts are required. For example, base "a/" with extension "b.html" gives
          // "a/b.html", while a base alone adds nothing.
          if (baseUrl != null) {
            if (urlExtension != null) {
              aitInfos.add(new AitInfo(controlCode, baseUrl.concat(urlExtension)));
            }
          }
        }
        if (aitInfos.isEmpty()) {
          break;
        } else {
          return new ItemGroup(aitInfos);
        }
      default:
        byte[] array2 = buffer.array();
        int limit2 = buffer.limit();
        return new ItemGroup(new ModelItem[]{readEvent(new ParsableByteArray(array2, limit2))});
    }
    return null;
  }
}
