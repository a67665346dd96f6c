package app.layout;

public class PaddingSnapshot {

   public Object bottom;

   public Object left;

   public Object right;

   public Object top;
}
