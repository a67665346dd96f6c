package app.shared;

public final class DispatchHolder {
    public final int kind;

    public DispatchHolder(int kind, Object first, Object second) {
        this.kind = kind;
    }

    public DispatchHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    public DispatchHolder(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
    }

    public DispatchHolder(Object field, int[] coefficients) {
        this.kind = 0;
    }
}
