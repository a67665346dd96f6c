package app.tag;

public class TagInfoBuilder {

   public Object channel;

   public Object flags;

   public int id;

   public Object initData;

   public Object language;

   public Object mimeType;
}
