package U2;

public class SvgElementBase extends SvgObject {

   public U2.SvgContainer parent;

   public String id;

   public java.util.List<String> classNames;
}
