package app.descriptors;

public interface ClassDescriptor extends ClassifierDescriptor {
}
