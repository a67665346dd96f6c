package chart;

public class ChartPoint {

   public static ChartPoint POOL = new ChartPoint();

   public Object x;

   public Object y;

   public Object acquire() {
      return null;
   }
}
