package app.navigation;

import T4.j;

/**
 * Declares no members beyond those inherited.
 */
public interface NavigationMenuItemListener extends j {}
