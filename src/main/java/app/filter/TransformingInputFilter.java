/*
 * Declares a final, empty subclass that adds nothing to FileSizeFormatter's inherited behavior.
 */
package app.filter;

import app.format.FileSizeFormatter;

public final class TransformingInputFilter extends FileSizeFormatter {
}
