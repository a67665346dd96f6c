package app.reedsolomon;

public class GenericGF {

   public static GenericGF QR_CODE_FIELD_256 = new GenericGF();
}
