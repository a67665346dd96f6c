package app.descriptors;

public interface TypeParameterDescriptor extends ClassifierDescriptor {

   Object getIndex();

   Object getUpperBounds();
}
