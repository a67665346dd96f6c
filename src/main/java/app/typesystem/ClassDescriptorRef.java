package app.typesystem;

public class ClassDescriptorRef {
}
