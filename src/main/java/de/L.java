package de;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A property of a container: a mutable property with two accessors. */
public class L {
    public final D_2 container;
    public final me.J_2 descriptor;

    public L(D_2 container, me.J_2 descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
