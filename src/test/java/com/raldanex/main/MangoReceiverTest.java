package com.raldanex.main;

import static com.raldanex.main.MangoPushTest.requests;
import static com.raldanex.main.MangoPushTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import adserver.AdServer;
import com.raldanex.util.MangoUtils;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MangoReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer("{}");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void appsOwnActionStartsTheServiceWithTheAppKey() {
        Intent started = broadcast(new Intent(app.getPackageName()).putExtra("appkey", "KEY"));
        assertEquals(MangoService.class.getName(), started.getComponent().getClassName());
        assertEquals("KEY", started.getStringExtra("appkey"));
    }

    @Test
    public void networkChangeStartsTheServiceOnlyWhenNeitherPushIsRunning() {
        Intent started = broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(MangoService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.hasExtra("changenet"));

        MangoUtils.putValue(app, "mango", "istui", 1, "12345678");
        assertNull(broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        MangoUtils.putValue(app, "mango", "istui", 0, "12345678");
        MangoUtils.putValue(app, "mango", "sdkistui", 1, "12345678");
        assertNull(broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
        MangoUtils.putValue(app, "mango", "sdkistui", 0, "12345678");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)));
    }

    @Test
    public void installListIsKeptUntilItsUploadSucceeds() throws Exception {
        // Robolectric matches the manifest's receivers by action alone, so an intent with data is handed over here
        MangoReceiver receiver = new MangoReceiver();
        server.status = 500;
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.one")));
        settle(app);
        assertEquals(Set.of("com.example.one"), MangoUtils.getObject(app, "installlist"));

        server.status = 200;
        receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.two")));
        settle(app);
        assertEquals(2, requests(server, "/appinstall"));
        String upload = server.requests.get(2);
        assertTrue(upload.startsWith("/appinstall") && upload.contains("com.example.one") && upload.contains("com.example.two"));
        assertEquals(Set.of(), MangoUtils.getObject(app, "installlist"));
    }
}
