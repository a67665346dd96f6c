package descriptors;
public interface TypeParamDecl extends descriptors.ClassifierDecl {
   names.Identifier getName();
}
