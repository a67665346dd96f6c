// Stand-in for contrarywind WheelView (com.contrarywind), written for this app.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
