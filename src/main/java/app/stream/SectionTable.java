package app.stream;

import android.util.SparseArray;

public class SectionTable {

   public int count;

   public SparseArray<SectionFilter> sections;

   public int type;
}
