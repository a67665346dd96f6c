package app.collections;

import app.descriptors.ClassifierDescriptor;
import java.util.List;

public interface TypeMember {

   ClassifierDescriptor getDeclarationDescriptor();

   List getParameters();
}
