package app.descriptors;

import java.util.List;

public interface TypeParameterDescriptor extends ClassifierDescriptor {

   int getIndex();

   List getUpperBounds();
}
