package descriptors;
public interface ModuleDecl extends descriptors.Declaration {
   builtins.BuiltInTypes getBuiltIns();
}
