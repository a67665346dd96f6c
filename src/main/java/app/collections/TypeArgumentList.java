package app.collections;

public interface TypeArgumentList {
}
