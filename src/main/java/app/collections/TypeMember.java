package app.collections;
public interface TypeMember {
}
