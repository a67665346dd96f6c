package app.path;

public interface PathBuilder {

   void arcTo(Float value, Float value2, Float value3, boolean flag, boolean flag2, Float value4, Float value5);

   void close();

   void cubicTo(Float value, Float value2, Float value3, Float value4, Float value5, Float value6);

   void lineTo(Float value, Float value2);

   void moveTo(Float value, Float value2);

   void quadTo(Float value, Float value2, Float value3, Float value4);
}
