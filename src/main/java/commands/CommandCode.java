package commands;

/** An event sent through an ActionDispatcher, named by its code. */
public final class CommandCode {
    public final int code;

    public CommandCode(int code) {
        this.code = code;
    }
}
