package app.action;

import android.util.SparseArray;
import android.util.SparseBooleanArray;
import app.util.Selection;

public class ActionState implements Selection {

   public SparseArray out;

   public SparseBooleanArray selected;
}
