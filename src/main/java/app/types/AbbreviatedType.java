package app.types;

public abstract class AbbreviatedType extends ClassType {

   public ClassType original;
}
