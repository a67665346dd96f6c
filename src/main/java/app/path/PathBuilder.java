package app.path;

public interface PathBuilder {

   void arcTo(float value, float value2, float value3, boolean flag, boolean flag2, float value4, float value5);

   void close();

   void cubicTo(float value, float value2, float value3, float value4, float value5, float value6);

   void lineTo(float value, float value2);

   void moveTo(float value, float value2);

   void quadTo(float value, float value2, float value3, float value4);
}
