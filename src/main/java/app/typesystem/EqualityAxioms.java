package app.typesystem;

import app.types.SimpleType;

public interface EqualityAxioms {

   boolean areEqual(SimpleType first, SimpleType second);
}
