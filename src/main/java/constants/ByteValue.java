package constants;

public class ByteValue extends ConstValue {

   public ByteValue(byte value) {
   }
}
