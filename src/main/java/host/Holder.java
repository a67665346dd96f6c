package host;

import androidx.appcompat.view.menu.MenuBuilder;

/** One panel of a window: its feature id (position), its menu and whether it is showing. */
public class Holder {
    public int position;
    public MenuBuilder menu;
    public boolean isOpen;
}
