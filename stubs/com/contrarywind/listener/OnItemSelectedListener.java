// Stand-in for contrarywind WheelView (com.contrarywind), written for this app.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
