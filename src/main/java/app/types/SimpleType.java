package app.types;

import app.collections.TypeMember;

public abstract class SimpleType extends BaseTypeContext implements TypeMember {
}
