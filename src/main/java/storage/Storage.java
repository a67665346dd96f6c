package storage;

public interface Storage {
}
