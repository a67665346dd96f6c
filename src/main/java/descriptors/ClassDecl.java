package descriptors;
public interface ClassDecl extends descriptors.ClassifierDecl {
   types.PlainType getDefaultType();
   types.TypeCtor getTypeConstructor();
}
