package descriptors;

public interface Declaration {
}
