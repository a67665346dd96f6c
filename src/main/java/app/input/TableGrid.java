package app.input;

public class TableGrid {

   public Object clip;

   public Object source;
}
