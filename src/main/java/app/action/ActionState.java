package app.action;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

public class ActionState {

   public SparseArray out;

   public SparseBooleanArray selected;
}
