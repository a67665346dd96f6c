package app.decode;

import model.SwitchStateHolder;

/** An image loader's model loader whose load tasks give data of type T. */
public interface Decoder<T> extends SwitchStateHolder {
}
