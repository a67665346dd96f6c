package app.types;

import app.collections.SimpleTypeRef;

public abstract class ClassType extends TypeAliasRef implements SimpleTypeRef {
}
