package com.elderex.toolbox.database;

import org.litepal.crud.LitePalSupport;

/**
 * A purchase kept on the device until the server has confirmed it; the self-service restore sends
 * all of them to the server, and they are deleted once a purchase has gone through.
 */
public class rechargeRecord extends LitePalSupport {
}
