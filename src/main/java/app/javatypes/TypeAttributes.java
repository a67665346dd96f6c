package app.javatypes;

import app.types.SimpleType;
import java.util.Set;

public class TypeAttributes {

   public SimpleType defaultType;

   public Set visitedTypeParameters;
}
