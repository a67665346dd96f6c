package U2;

public class SvgContainer {

   public Object getChildren() {
      return null;
   }
}
