package members;
public interface FunctionEntry {
   java.util.List getValueParams();
}
