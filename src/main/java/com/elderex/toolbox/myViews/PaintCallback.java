package com.elderex.toolbox.myViews;

/**
 * Told by the drawing board when its undo and redo stacks changed.
 */
public interface PaintCallback {

    void updateUndoRedoState();
}
