package app.scan;

import app.qrcode.FormatInformation;
import app.qrcode.Version;
import com.google.zxing.common.BitMatrix;

public class BitMatrixParser {

   public BitMatrix bitMatrix;

   public boolean mirror;

   public FormatInformation parsedFormatInfo;

   public Version parsedVersion;

   public BitMatrixParser(BitMatrix bitMatrix) {
      this.bitMatrix = bitMatrix;
   }

   public FormatInformation readFormatInformation() {
      return this.parsedFormatInfo;
   }

   public Version readVersion() {
      return this.parsedVersion;
   }
}
