package app.descriptors;

public interface ParamRef {

   int getVariance();
}
