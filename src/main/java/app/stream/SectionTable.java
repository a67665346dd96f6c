package app.stream;
public class SectionTable {
   public Object count;
   public Object sections;
   public Object type;
}
