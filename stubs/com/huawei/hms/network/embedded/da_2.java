package com.huawei.hms.network.embedded;

/**
 * Stand-in for a class of Huawei's network kit (embedded HTTP stack, shrunk name), which no
 * registry here serves: an HTTP request. The app only passes it through
 * (app.net.ConnectionProvider.createCall), so it has no members.
 */
public class da_2 {
}
