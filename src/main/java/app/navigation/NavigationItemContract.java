package app.navigation;

import T4.k_2;

/**
 * Declares no members beyond those inherited.
 */
public interface NavigationItemContract extends k_2 {}
