package app.tag;

public class TagInfoBuilder {

   public Object channel;

   public Object flags;

   public String id;

   public Object initData;

   public Object language;

   public Object mimeType;
}
