package com.elderex.toolbox.functions.fileshare;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The Wi-Fi transfer server: started, it answers on port 2233 of this machine until the service is stopped. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    @Test
    public void servesThePageUntilStopped() throws Exception {
        Intent start = new Intent("com.elderex.toolbox.ACTION_START_WEB_SERVICE");
        ServiceController<WebService> controller = Robolectric.buildService(WebService.class, start).create().startCommand(0, 1);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:2233/").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            assertEquals(200, connection.getResponseCode());
            connection.disconnect();
        } finally {
            controller.destroy();
        }
    }
}
