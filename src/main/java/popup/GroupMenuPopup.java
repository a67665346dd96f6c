package popup;

/**
 * The popup menu of a website group in the favorites list; payload holds the group it was opened
 * for (a GroupActionContext), or null.
 */
public final class GroupMenuPopup {
    public Object payload;
}
