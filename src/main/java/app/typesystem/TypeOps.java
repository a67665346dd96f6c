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

/**
 * Static type operations the {@link TypeChecker} implementations delegate to.
 */
public class TypeOps {

   public static DynamicType asDynamicType(TypeRef type) {
      return type instanceof DynamicType ? (DynamicType) type : null;
   }

   public static ClassType asFlexible(TypeRef type) {
      return type instanceof ClassType ? (ClassType) type : null;
   }

   public static WrappedType asWrapped(TypeRef type) {
      return type instanceof WrappedType ? (WrappedType) type : null;
   }

   public static TypeCaptureResult captureFromArguments(TypeChecker checker, SimpleTypeRef type) {
      return null;
   }

   public static CapturedTypeRef createCaptured(TypeChecker checker, SimpleTypeRef type) {
      return type instanceof CapturedTypeRef ? (CapturedTypeRef) type : null;
   }

   public static TypeAliasRef createIntersection(TypeChecker checker, SimpleTypeRef lower, SimpleTypeRef upper) {
      return null;
   }

   public static ClassType expandedTypeOf(AbbreviatedType abbreviated) {
      return abbreviated.original;
   }

   public static AbbreviatedType getAbbreviatedType(SimpleTypeRef type) {
      return type instanceof AbbreviatedType ? (AbbreviatedType) type : null;
   }

   public static TypeAliasRef getAliasOf(TypeProjection projection) {
      return null;
   }

   public static int getArgumentCount(TypeRef type) {
      return 0;
   }

   public static TypeArgumentList getArgumentList(SimpleTypeRef type) {
      return type;
   }

   public static TypeProjection getArgumentOf(TypeRef type, int index) {
      return null;
   }

   public static Collection getAssignableEntries(TypeMember constructor) {
      return new ArrayList<>();
   }

   public static ClassDescriptorRef getCapabilities(CapturedTypeRef captured) {
      return null;
   }

   public static int getCaptureStatus(CapturedTypeRef captured) {
      return 0;
   }

   public static int getDepth(TypeProjection projection) {
      return 0;
   }

   public static ParamRef getParameter(TypeMember constructor, int index) {
      return null;
   }

   public static TypeProjection getProjectionOf(FlexibleTypeRef constructor) {
      return null;
   }

   public static int getRank(TypeMember constructor) {
      return 0;
   }

   public static Collection getSupertypes(TypeChecker checker, SimpleTypeRef type) {
      return new ArrayList<>();
   }

   public static void initialize(SimpleTypeRef type) {
   }

   public static boolean isAnyType(TypeProjection projection) {
      return false;
   }

   public static boolean isClassConstructor(TypeMember constructor) {
      return false;
   }

   public static boolean isDefinitelyNotNullType(SimpleTypeRef type) {
      return type instanceof AbbreviatedType;
   }

   public static boolean isDenotable(TypeMember constructor) {
      return false;
   }

   public static boolean isInlineClass(TypeMember constructor) {
      return false;
   }

   public static boolean isIntersection(TypeMember constructor) {
      return false;
   }

   public static boolean isMarkedNullable(SimpleTypeRef type) {
      return false;
   }

   public static boolean isNothing(TypeMember constructor) {
      return false;
   }

   public static boolean isNullableType(TypeMember constructor) {
      return false;
   }

   public static boolean isProjectionNotNull(CapturedTypeRef captured) {
      return false;
   }

   public static boolean isSameType(SimpleTypeRef first, SimpleTypeRef second) {
      return first == second;
   }

   public static boolean isSameTypeConstructor(TypeMember first, TypeMember second) {
      return first == second;
   }

   public static boolean isStub(SimpleTypeRef type) {
      return false;
   }

   public static boolean isSubtype(ParamRef parameter, TypeMember constructor) {
      return false;
   }

   public static boolean isTypeParameter(TypeMember constructor) {
      return false;
   }

   public static ClassType lowerBound(WrappedType wrapped) {
      return wrapped.lowerBound;
   }

   public static TypeAliasRef lowerTypeOf(CapturedTypeRef captured) {
      return null;
   }

   public static ClassType makeNullable(SimpleTypeRef type, boolean nullable) {
      return asFlexible(type);
   }

   public static void markComplete(SimpleTypeRef type) {
   }

   public static TypeRef refine(TypeChecker checker, TypeRef type) {
      return type;
   }

   public static ClassType toClassType(SimpleTypeRef type) {
      return asFlexible(type);
   }

   public static SimpleType toSimpleType(SimpleTypeRef type) {
      return null;
   }

   public static TypeAliasRef unwrap(TypeRef type) {
      return type instanceof TypeAliasRef ? (TypeAliasRef) type : null;
   }

   public static ClassType upperBound(WrappedType wrapped) {
      return wrapped.upperBound;
   }
}
