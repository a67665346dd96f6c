package app.barcode;

import java.util.ArrayList;

public class DecodeResult {

   public Object other;

   public DecodeResult(byte[] bytes, String string, ArrayList arrayList, String string2, int value, int value2) {
   }
}
