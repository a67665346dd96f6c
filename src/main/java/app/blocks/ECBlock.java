package app.blocks;

public class ECBlock {

   public int count;

   public int dataCodewords;
}
