package tables;
public class TypeTable {
   public protos.TypeProto get(Object arg0) {
      return null;
   }
}
