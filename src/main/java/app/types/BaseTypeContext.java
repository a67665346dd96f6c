package app.types;

public abstract class BaseTypeContext extends ReceiverScope {
}
