package app.typesystem;
public interface EqualityAxioms {
   Object areEqual(app.types.SimpleType arg0, app.types.SimpleType arg1);
}
