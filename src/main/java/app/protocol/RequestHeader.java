package app.protocol;
public class RequestHeader {
   public Object id;
   public Object length;
   public Object name;
   public Object payload;
   public String value;
}
