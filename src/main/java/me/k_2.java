package me;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A callable declaration that the visitor handles as je.t_2. */
public interface k_2 extends je.t_2 {
}
