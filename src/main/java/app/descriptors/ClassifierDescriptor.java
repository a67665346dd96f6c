package app.descriptors;

public interface ClassifierDescriptor {
}
