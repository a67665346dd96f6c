package types;

public interface TypeArgument {

   BaseType getType();
}
