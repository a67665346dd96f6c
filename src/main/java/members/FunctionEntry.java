package members;

import java.util.List;

public interface FunctionEntry {

   List getValueParams();
}
