package app.typeloader;

/**
 * The camera's torch control: enableTorchCompleter the completer of the pending torch change,
 * targetTorchEnabled the torch state it waits for.
 */
public class TorchControl {

    public Object enableTorchCompleter;

    public boolean targetTorchEnabled;
}
