package l5;

import java.util.Map;

/** Shape under a shrunk name, from CallbackDispatcher2 (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A map from a key to the collection of its values. */
public interface u_2 extends Map {
}
