// Stand-in for contrarywind WheelView (com.contrarywind), written for this app.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
