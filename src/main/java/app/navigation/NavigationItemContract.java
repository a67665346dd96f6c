/*
 * Interface that inherits NavigationBarView's item-selected callback and adds nothing.
 */
package app.navigation;

import com.google.android.material.navigation.NavigationBarView;

public interface NavigationItemContract extends NavigationBarView.OnItemSelectedListener {}
