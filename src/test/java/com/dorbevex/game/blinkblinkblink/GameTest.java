package com.dorbevex.game.blinkblinkblink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

import adserver.AdServer;
import com.ka.a.KAM;
import com.ka.a.KR;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.ui.Dashboard;
import com.pa.a.MR;
import com.pa.a.MS;
import com.pa.a.PAM;
import com.raldanex.main.MangoManager;
import com.raldanex.main.MangoPushTest;
import com.raldanex.main.MangoService;
import com.waps.AppConnect;

import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdServer server;

    @Before
    public void startServer() throws Exception {
        server = new AdServer(Files.readString(AdServer.FOLDER.resolve("inventory.json")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launchShowsTheGameHoldsTheWakeLockAndStartsTheAdSdks() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(androidBlinkBlinkBlink.class.getName(), launch.getComponent().getClassName());
        ActivityController<androidBlinkBlinkBlink> game = Robolectric.buildActivity(androidBlinkBlinkBlink.class, launch).setup();

        Cocos2dxGLSurfaceView glView = game.get().findViewById(R.id.game_gl_surfaceview);
        assertSame(game.get().findViewById(R.id.textField), glView.textField);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals("Pop Star for Android", OpenFeint.settings.name);
        assertEquals("YOUR_KUGUO_COO_ID", KAM.getInstance().cooId);
        assertEquals(Integer.valueOf(0), KAM.getInstance().spriteStyle);
        assertEquals("YOUR_KUGUO_COO_ID", PAM.getInstance(app).cooId);
        assertEquals(Boolean.TRUE, PAM.getInstance(app).receivePush);
        assertEquals("YOUR_WAPS_APP_ID", AppConnect.getInstance(null, null, app).appId);

        MangoPushTest.settle(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification push = shadowOf(notifications).getAllNotifications().get(0);
        assertTrue(server.inventory.contains(push.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals(MangoService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        game.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        game.stop().destroy();
    }

    @Test
    public void dateGateHoldsAdsBackInsideTheLimitsMonthUpToItsDay() {
        Time now = new Time("GMT+8");
        now.setToNow();
        String year = String.valueOf(now.year);
        String month = String.format("%02d", now.month + 1);
        androidBlinkBlinkBlink game = Robolectric.buildActivity(androidBlinkBlinkBlink.class).get();
        for (MangoGate gate : new MangoGate[] {game::isAds, MangoManager.getInit()::isAds}) {
            assertFalse(gate.isAds(year, month, String.valueOf(now.monthDay)));
            assertTrue(gate.isAds("2013", "01", "08"));
        }
    }

    private interface MangoGate {
        boolean isAds(String year, String month, String date);
    }

    @Test
    public void rateOpensTheGamesMarketPage() {
        androidBlinkBlinkBlink game = Robolectric.buildActivity(androidBlinkBlinkBlink.class).create().get();
        androidBlinkBlinkBlink.rate();
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dorbevex.game.blinkblinkblink", market.getDataString());
    }

    @Test
    public void submitScoreGoesToTheGamesLeaderboard() {
        androidBlinkBlinkBlink.submitScore(4321);
        assertTrue(new Leaderboard("881317").scores().contains(4321L));
    }

    @Test
    public void showOpenFeintOpensTheDashboard() {
        int opened = Dashboard.opened;
        androidBlinkBlinkBlink.showOpenFeint();
        assertEquals(opened + 1, Dashboard.opened);
    }

    @Test
    public void sdkComponentsOpenFromTheManifest() throws Exception {
        for (Class<? extends android.app.Activity> activity : new Class[] {kba.class, kka.class, pma.class}) {
            assertNotNull(app.getPackageManager().getActivityInfo(new ComponentName(app, activity), 0));
            assertTrue(activity.isInstance(Robolectric.buildActivity(activity).setup().get()));
        }
        Intent toKuguo = new Intent(app, kkr.class);
        Intent toPush = new Intent(app, pmr.class);
        app.sendBroadcast(toKuguo);
        app.sendBroadcast(toPush);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(toKuguo, KR.received);
        assertSame(toPush, MR.received);
        assertNotNull(app.getPackageManager().getServiceInfo(new ComponentName(app, pms.class), 0));
        Robolectric.buildService(pms.class).create();
        assertTrue(MS.created);
    }
}
