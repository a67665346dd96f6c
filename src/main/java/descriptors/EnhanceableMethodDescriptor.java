package descriptors;

import types.ReceiverScope;

import java.util.ArrayList;

public interface EnhanceableMethodDescriptor extends declarations.MethodMember {
  EnhanceableMethodDescriptor enhance(ReceiverScope receiverType, ArrayList enhancedValueParameterTypes, ReceiverScope enhancedReturnType, tuples.ValuePair userData);
}
