package app.types;

import app.descriptors.TypeParameterDescriptor;

public class StarProjection implements TypeProjection {

   public StarProjection(TypeParameterDescriptor typeParameterDescriptor) {
   }
}
