/*
 * Declares a callable member that can produce an enhanced copy of itself from a new receiver type,
 * new value parameter types, a new return type and one user-data pair.
 */
package descriptors;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import java.util.ArrayList;

public interface EnhanceableMethodDescriptor extends CallableMemberDescriptor {
  EnhanceableMethodDescriptor enhance(KotlinType receiverType, ArrayList enhancedValueParameterTypes, KotlinType enhancedReturnType, Pair userData);
}
