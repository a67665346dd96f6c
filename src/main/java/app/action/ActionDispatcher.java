package app.action;

import android.util.SparseArray;

public class ActionDispatcher {

   public SparseArray items;
}
