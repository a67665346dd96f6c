package app.json;

public class JsonWriter {

   public Object size;

   public void readByte() {
   }

   public JsonValue readValue(Object value) throws java.io.IOException {
      return null;
   }

   public void writeByte(int value) {
   }

   public void writeRange(int value, int value2, String string) {
   }

   public void writeText(String string) {
   }
}
