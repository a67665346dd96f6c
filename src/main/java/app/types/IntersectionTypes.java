package app.types;
public class IntersectionTypes {
}
