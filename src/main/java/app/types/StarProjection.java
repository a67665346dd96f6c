package app.types;

import app.descriptors.TypeParameterDescriptor;

/**
 * The star projection of a type parameter.
 */
public class StarProjection implements TypeProjection {

   public final TypeParameterDescriptor typeParameter;

   public StarProjection(TypeParameterDescriptor typeParameter) {
      this.typeParameter = typeParameter;
   }

   @Override
   public ReceiverScope getType() {
      return null;
   }
}
