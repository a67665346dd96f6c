package constants;

public class UnsignedValue extends ConstValue {

   public UnsignedValue(byte value) {
   }

   public UnsignedValue(short value) {
   }

   public UnsignedValue(int value) {
   }

   public UnsignedValue(long value) {
   }
}
