package app.types;

public class IntersectionTypes {

   public static TypeAliasRef createFlexible(TypeAliasRef lowerBound, TypeAliasRef upperBound) {
      return lowerBound;
   }
}
