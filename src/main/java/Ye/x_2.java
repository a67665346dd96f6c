package Ye;

import java.util.Collection;

/** Shape under a shrunk name, from CallbackDispatcher (app.dispatch6), whose branch for it stands for library internals that the app never reaches; only the members that class uses. A type: z() gives its constructor. */
public interface x_2 {

    TypeConstructor z();

    /** A type constructor: k() its classifier, l() its supertypes. */
    interface TypeConstructor {

        je.g_2 k();

        Collection l();
    }
}
