package app.types;
public interface TypeProjection {
}
