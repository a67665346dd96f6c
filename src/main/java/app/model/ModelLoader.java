package app.model;

public interface ModelLoader {
}
