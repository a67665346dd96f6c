package app.dispatch8;

import android.view.MenuItem;

// Sets the tint of a menu item's icon.
public final class MenuIconTintRunnable implements Runnable
{
    /**
     * Both values of stage apply the same tint. The value only tells the two posts of each blink
     * round apart.
     */
    public final int stage;
    public final MenuItem item;
    public final int tint;

    public MenuIconTintRunnable(MenuItem item, int tint, int stage)
    {
        this.stage = stage;
        this.item = item;
        this.tint = tint;
    }

    @Override
    public final void run()
    {
        int tint = this.tint;
        MenuItem item = this.item;
        switch (stage)
        {
            case 0 ->
            {
                // Requires the item to have an icon. If getIcon() returns null, this throws.
                item.getIcon().setTint(tint);
            }
            default ->
            {
                item.getIcon().setTint(tint);
            }
        }
    }
}
