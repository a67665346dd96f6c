package app.geometry;

public class GeometryState {

   public Object end;

   public Object maxElevation;

   public Object minElevation;

   public Object minLat;

   public Object minLon;

   public Object start;

   public Object thirdDimension;
}
