package com.raldanex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import adserver.AdServer;
import com.raldanex.model.AdItem;
import com.raldanex.util.MangoUtils;
import com.raldanex.util.io.RequestExecutor;
import com.raldanex.util.io.RequestExecutor.RequestTask;
import com.raldanex.util.notification.NotificationHelper;

import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MangoPushTest {
    private static final String PW = "12345678";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MangoManager mango = MangoManager.getInit();
    private JSONObject inventory;
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        inventory = new JSONObject(Files.readString(AdServer.FOLDER.resolve("inventory.json")));
        server = new AdServer(inventory.toString());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Waits until the SDK's queued requests have run, then runs the main looper past the push's delay. */
    public static void settle(Context context) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        RequestTask last = new RequestTask();
        last.configure(context, "http://api.adserver.example/settle", "", "");
        last.setCallback((status, response) -> done.countDown());
        RequestExecutor.getInstance().execute(last);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(MangoUtils.getValue(context, "mango", "fristtime", 60, PW) + 1));
    }

    public static List<Notification> posted(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    public static long requests(AdServer server, String path) {
        return server.requests.stream().filter(request -> request.startsWith(path + " ")).count();
    }

    @Test
    public void pushShowsAnAdOfTheServerAndReportsTheClientOnce() throws Exception {
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertEquals("KEY", MangoUtils.getValue(app, "mango", "appkey", "", PW));
        assertEquals(1, posted(app).size());
        assertTrue(inventory.toString().contains(posted(app).get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(1, MangoUtils.getValue(app, "mango", "already_tui_num", 0, PW));
        Intent broadcast = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(app.getPackageName(), broadcast.getAction());
        assertEquals("KEY", broadcast.getStringExtra("appkey"));
        assertFalse(MangoUtils.getValue(app, "mango", "firstuser", true, PW));

        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertEquals(1, requests(server, "/clientinfo"));
    }

    @Test
    public void tappingTheAdOpensItsPage() {
        JSONObject ad = inventory.optJSONArray("ads").optJSONObject(0);
        NotificationHelper.getInstance(app).showAdNotification(new AdItem(ad), "KEY");
        Intent tap = shadowOf(posted(app).get(0).contentIntent).getSavedIntent();
        MangoWebViewActivity page = Robolectric.buildActivity(MangoWebViewActivity.class, tap).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ad.optString("url"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void serviceRunsThePushForTheGivenOrStoredAppKey() throws Exception {
        Robolectric.buildService(MangoService.class, new Intent().putExtra("appkey", "SERVICEKEY")).create().startCommand(0, 1);
        settle(app);
        assertEquals("SERVICEKEY", MangoUtils.getValue(app, "mango", "appkey", "", PW));
        assertEquals(1, posted(app).size());
        assertEquals(1, MangoUtils.getValue(app, "mango", "sdkistui", 0, PW));

        Robolectric.buildService(MangoService.class).create().startCommand(0, 2);
        settle(app);
        assertEquals("SERVICEKEY", MangoUtils.getValue(app, "mango", "appkey", "", PW));
    }

    @Test
    public void pushAdIsOneOfTheStoredListAndTimesAreToday() throws Exception {
        assertNull(mango.getPushAd(app));
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertTrue(inventory.toString().contains(mango.getPushAd(app).getTitle()));

        Calendar expected = Calendar.getInstance();
        expected.set(Calendar.HOUR_OF_DAY, 8);
        expected.set(Calendar.MINUTE, 30);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTimeInMillis(), MangoManager.getTimeByString("08:30"));
    }

    @Test
    public void noPushWithoutNetworkOrOnceTheDaysCountIsReachedUntilTheNextDay() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertEquals(0, requests(server, "/init"));
        assertEquals(1, requests(server, "/clientinfo"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        MangoUtils.putValue(app, "mango", "already_tui_num", 2, PW);
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertEquals(0, requests(server, "/init"));

        MangoUtils.putValue(app, "mango", "currentdata", 0L, PW);
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertEquals(1, requests(server, "/init"));
        assertEquals(1, posted(app).size());
    }

    @Test
    public void noAdShownWhenItsAppIsInstalledOrThePushIsInFront() throws Exception {
        JSONArray ads = inventory.optJSONArray("ads");
        server.inventory = new JSONObject(inventory.toString()).put("firsttime", 0)
                .put("ads", new JSONArray().put(new JSONObject(ads.optJSONObject(0).toString()).put("packagename", app.getPackageName()))).toString();
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        server.inventory = inventory.put("firsttime", 0).put("pushfront", 1).toString();
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertEquals(2, requests(server, "/init"));
        assertTrue(posted(app).isEmpty());
    }

    @Test
    public void clientReportStaysDueUntilTheServerTakesIt() throws Exception {
        server.status = 500;
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertTrue(MangoUtils.getValue(app, "mango", "firstuser", false, PW));
        server.status = 200;
        mango.receiveMessage(app, "KEY", "1.0", "ch");
        settle(app);
        assertFalse(MangoUtils.getValue(app, "mango", "firstuser", true, PW));
    }
}
