package app.typesystem;
public class TypeOps {
   public static Object asDynamicType(app.collections.TypeRef arg0) {
      return null;
   }
   public static app.types.ClassType asFlexible(app.collections.TypeRef arg0) {
      return null;
   }
   public static void asWrapped(app.collections.TypeRef arg0) {
   }
   public static Object captureFromArguments(app.cache2.ClickAction arg0, app.collections.SimpleTypeRef arg1) {
      return null;
   }
   public static Object createCaptured(app.cache2.ClickAction arg0, app.collections.SimpleTypeRef arg1) {
      return null;
   }
   public static Object createIntersection(app.cache2.ClickAction arg0, app.collections.SimpleTypeRef arg1, app.collections.SimpleTypeRef arg2) {
      return null;
   }
   public static app.types.ClassType expandedTypeOf(app.types.AbbreviatedType arg0) {
      return null;
   }
   public static Object getAbbreviatedType(app.types.ClassType arg0) {
      return null;
   }
   public static Object getAliasOf(app.types.TypeProjection arg0) {
      return null;
   }
   public static Object getArgumentCount(app.collections.TypeRef arg0) {
      return null;
   }
   public static Object getArgumentList(app.collections.SimpleTypeRef arg0) {
      return null;
   }
   public static Object getArgumentOf(app.collections.TypeRef arg0, int arg1) {
      return null;
   }
   public static Object getAssignableEntries(app.collections.TypeMember arg0) {
      return null;
   }
   public static Object getCapabilities(app.collections.CapturedTypeRef arg0) {
      return null;
   }
   public static Object getCaptureStatus(app.collections.CapturedTypeRef arg0) {
      return null;
   }
   public static Object getDepth(app.types.TypeProjection arg0) {
      return null;
   }
   public static Object getParameter(app.collections.TypeMember arg0, int arg1) {
      return null;
   }
   public static Object getProjectionOf(app.captured.FlexibleTypeRef arg0) {
      return null;
   }
   public static Object getRank(app.collections.TypeMember arg0) {
      return null;
   }
   public static Object getSupertypes(app.cache2.ClickAction arg0, app.collections.SimpleTypeRef arg1) {
      return null;
   }
   public static void initialize(app.collections.SimpleTypeRef arg0) {
   }
   public static Object isAnyType(app.types.TypeProjection arg0) {
      return null;
   }
   public static boolean isClassConstructor(app.types.SimpleType arg0) {
      return false;
   }
   public static boolean isDefinitelyNotNullType(app.collections.SimpleTypeRef arg0) {
      return false;
   }
   public static Object isDenotable(app.collections.TypeMember arg0) {
      return null;
   }
   public static Object isInlineClass(app.collections.TypeMember arg0) {
      return null;
   }
   public static Object isIntersection(app.collections.TypeMember arg0) {
      return null;
   }
   public static int isMarkedNullable(app.types.ClassType arg0) {
      return 0;
   }
   public static Object isNothing(app.collections.TypeMember arg0) {
      return null;
   }
   public static Object isNullableType(app.collections.TypeMember arg0) {
      return null;
   }
   public static Object isProjectionNotNull(app.collections.CapturedTypeRef arg0) {
      return null;
   }
   public static Object isSameType(app.collections.SimpleTypeRef arg0, app.collections.SimpleTypeRef arg1) {
      return null;
   }
   public static boolean isSameTypeConstructor(app.collections.TypeMember arg0, app.collections.TypeMember arg1) {
      return false;
   }
   public static Object isStub(app.collections.SimpleTypeRef arg0) {
      return null;
   }
   public static Object isSubtype(app.descriptors.ParamRef arg0, app.collections.TypeMember arg1) {
      return null;
   }
   public static Object isTypeParameter(app.collections.TypeMember arg0) {
      return null;
   }
   public static Object lowerBound(app.types.WrappedType arg0) {
      return null;
   }
   public static Object lowerTypeOf(app.collections.CapturedTypeRef arg0) {
      return null;
   }
   public static Object makeNullable(app.collections.SimpleTypeRef arg0, boolean arg1) {
      return null;
   }
   public static void markComplete(app.collections.SimpleTypeRef arg0) {
   }
   public static Object refine(app.cache2.ClickAction arg0, app.collections.TypeRef arg1) {
      return null;
   }
   public static Object toClassType(app.collections.SimpleTypeRef arg0) {
      return null;
   }
   public static Object toSimpleType(app.collections.SimpleTypeRef arg0) {
      return null;
   }
   public static Object unwrap(app.collections.TypeRef arg0) {
      return null;
   }
   public static Object upperBound(app.types.WrappedType arg0) {
      return null;
   }
}
