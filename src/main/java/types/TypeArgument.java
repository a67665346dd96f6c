package types;
public interface TypeArgument {
   types.BaseType getType();
}
