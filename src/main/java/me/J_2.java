package me;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A property: z and A its two accessors when present, l whether it is mutable. */
public abstract class J_2 {
    public Object z;
    public Object A;
    public boolean l;
}
