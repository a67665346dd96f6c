package app.protocol;

public class RequestHeader {

   public long id;

   public long length;

   public String name;

   public byte[] payload;

   public String value;
}
