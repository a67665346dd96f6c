package descriptors;

import builtins.BuiltInTypes;

public interface ModuleDecl extends Declaration {

   BuiltInTypes getBuiltIns();
}
