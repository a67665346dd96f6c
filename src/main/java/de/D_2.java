package de;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. The container whose members the visitor builds. */
public interface D_2 {
}
