package com.huawei.hms.network.embedded;

/**
 * Stand-in for a class of Huawei's network kit (embedded HTTP stack, shrunk name), which no
 * registry here serves: a call whose events a listener (m9_2) is told. The app only passes it
 * through (ListenerDispatcher.create), so it has no members.
 */
public class z8_2 {
}
