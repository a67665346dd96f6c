package app.qrcode;

import app.barcode.CharacterSetEci;
import app.bits.BitReader;
import java.util.ArrayList;
import java.util.Hashtable;

public class DecodedBitStreamParser {

   public static void decodeAlphanumericSegment(BitReader bitReader, Object value, int value2, boolean flag) {
   }

   public static void decodeByteSegment(BitReader bitReader, Object value, int value2, CharacterSetEci characterSetEci, ArrayList arrayList, Hashtable hashtable) {
   }

   public static void decodeHanziSegment(BitReader bitReader, Object value, int value2) {
   }

   public static void decodeKanjiSegment(BitReader bitReader, Object value, int value2) {
   }

   public static void decodeNumericSegment(BitReader bitReader, Object value, int value2) {
   }
}
