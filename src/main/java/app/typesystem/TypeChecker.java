package app.typesystem;

import app.captured.FlexibleTypeRef;
import app.collections.CapturedTypeRef;
import app.collections.SimpleTypeRef;
import app.collections.TypeArgumentList;
import app.collections.TypeMember;
import app.collections.TypeRef;
import app.descriptors.ParamRef;
import app.types.AbbreviatedType;
import app.types.ClassType;
import app.types.DynamicType;
import app.types.SimpleType;
import app.types.TypeAliasRef;
import app.types.TypeProjection;
import app.types.WrappedType;
import java.util.ArrayList;
import java.util.Collection;

public interface TypeChecker {

   TypeCaptureResult captureFromArgument(SimpleTypeRef type);

   CapturedTypeRef captureType(SimpleTypeRef type);

   int countArguments(TypeArgumentList arguments);

   TypeAliasRef createIntersection(ArrayList types);

   TypeAliasRef createIntersectionOf(SimpleTypeRef lower, SimpleTypeRef upper);

   boolean equalsAxioms(TypeMember c1, TypeMember c2);

   TypeAliasRef getAliasOf(TypeProjection projection);

   TypeProjection getArgumentAt(TypeRef type, int index);

   int getArgumentCountOf(TypeRef type);

   TypeArgumentList getArgumentList(SimpleTypeRef type);

   int getCaptureStatus(CapturedTypeRef captured);

   ClassType getClassTypeOf(SimpleTypeRef type, boolean nullable);

   TypeAliasRef getClassifierOf(CapturedTypeRef captured);

   ClassType getDefinitelyNotNull(AbbreviatedType abbreviated);

   ClassDescriptorRef getDescriptor(CapturedTypeRef captured);

   Collection getEnabledValues(TypeMember constructor);

   ClassType getFlexible(TypeRef type);

   ClassType getFlexibleBound(TypeRef type);

   ClassType getLowerBound(WrappedType wrapped);

   TypeAliasRef getNullabilityOf(TypeRef type);

   int getNullableLevel(TypeProjection projection);

   ParamRef getParameterAt(TypeMember constructor, int index);

   TypeProjection getProjection(TypeArgumentList arguments, int index);

   int getRank(TypeMember constructor);

   SimpleType getSimpleType(TypeRef type);

   ClassType getSimpleTypeAlias(TypeRef type);

   Collection getSupertypes(SimpleTypeRef type);

   TypeProjection getTypeProjection(SimpleTypeRef type, int index);

   AbbreviatedType getUpperBound(SimpleTypeRef type);

   ClassType getUpperBoundOf(WrappedType wrapped);

   WrappedType getWrapped(TypeRef type);

   void initializeType(SimpleTypeRef type);

   boolean isAnyType(TypeProjection projection);

   boolean isAssignableTo(CapturedTypeRef captured);

   boolean isCaptured(TypeRef type);

   boolean isClassConstructor(TypeMember constructor);

   boolean isDenotable(TypeMember constructor);

   DynamicType isDynamic(TypeRef type);

   boolean isEqualOrSubtype(ParamRef parameter, TypeMember constructor);

   boolean isExtensionFunction(TypeRef type);

   boolean isInlineClass(SimpleTypeRef type);

   boolean isInlineClassConstructor(TypeMember constructor);

   boolean isIntersection(TypeMember constructor);

   boolean isNotNullClassType(SimpleTypeRef type);

   boolean isNotNullParam(CapturedTypeRef captured);

   boolean isNothing(TypeMember constructor);

   boolean isNothingType(TypeAliasRef type);

   boolean isNullableConstructor(TypeMember constructor);

   boolean isNullableType(SimpleTypeRef type);

   boolean isPrimitiveOf(SimpleTypeRef type);

   boolean isSameType(SimpleTypeRef first, SimpleTypeRef second);

   boolean isStub(SimpleTypeRef type);

   boolean isTypeConstructor(SimpleTypeRef type);

   boolean isTypeParameter(TypeMember constructor);

   SimpleTypeRef makeDefinitelyNotNull(SimpleTypeRef type);

   void markComplete(SimpleTypeRef type);

   void onDetachBinding(SimpleTypeRef type, TypeMember constructor);

   TypeRef refineType(TypeRef type);

   void resolveFlexible(TypeRef type);

   ClassType toClassType(SimpleTypeRef type);

   SimpleType typeConstructorOf(SimpleTypeRef type);

   TypeProjection upperBoundOf(FlexibleTypeRef capturedConstructor);

   int varianceOf(ParamRef parameter);
}
