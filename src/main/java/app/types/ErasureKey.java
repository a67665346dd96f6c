package app.types;

import app.descriptors.TypeParameterDescriptor;
import app.javatypes.TypeAttributes;

public class ErasureKey {

   public ErasureKey(TypeParameterDescriptor typeParameterDescriptor, TypeAttributes typeAttributes) {
   }
}
