package app.result;

import app.model.Subject;
import app.util.Selection;

/**
 * Handed a subject together with the selection it produced.
 */
public interface ResultListener {

    void accept(Subject subject, Selection selection);
}
