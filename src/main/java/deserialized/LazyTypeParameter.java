package deserialized;

import protos.TypeParameterProto;
import scope.DeserializationScope;

public class LazyTypeParameter {

   public LazyTypeParameter(DeserializationScope deserializationScope, TypeParameterProto typeParameterProto, int value) {
   }
}
