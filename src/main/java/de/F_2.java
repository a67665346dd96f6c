package de;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A function of a container. */
public class F_2 {
    public final D_2 container;
    public final je.t_2 descriptor;

    public F_2(D_2 container, je.t_2 descriptor) {
        this.container = container;
        this.descriptor = descriptor;
    }
}
