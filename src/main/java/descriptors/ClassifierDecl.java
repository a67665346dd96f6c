package descriptors;
public interface ClassifierDecl extends descriptors.Declaration {
   descriptors.ClassifierDecl getClassifier();
   types.TypeCtor getTypeConstructor();
}
