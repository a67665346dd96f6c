package app.types;

import app.collections.TypeRef;

public abstract class TypeAliasRef implements TypeRef {
}
