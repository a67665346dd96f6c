package deserialized;
public class LazyTypeParameter {
   public LazyTypeParameter(scope.DeserializationScope arg0, protos.TypeParameterProto arg1, int arg2) {
   }
}
