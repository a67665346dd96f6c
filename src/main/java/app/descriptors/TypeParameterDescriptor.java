package app.descriptors;

import java.util.List;

public interface TypeParameterDescriptor extends ClassifierDescriptor {

   Object getIndex();

   List getUpperBounds();
}
