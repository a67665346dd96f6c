package members;

public interface NamedEntry {

   Object getName();
}
