package me;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A declaration kind the visitor answers with null. */
public interface B_2 {
}
