package com.dorbevex.game.blinkblinkblink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import adserver.AdServer;
import com.ka.a.KAM;
import com.openfeint.api.OpenFeint;
import com.pa.a.PAM;
import com.waps.AppConnect;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * The start: runs the game under Robolectric as Android's launcher would, against the ad server
 * stand-in (its inventory from stubs/adserver/inventory.json, or -Dads=FILE), and prints what it
 * saw. Run by the README's start command; surefire's default patterns leave it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {
    /** Runs the main looper, a second of its clock at a time, until done holds or a minute has passed. */
    static boolean runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return done.getAsBoolean();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        String ads = System.getProperty("ads", AdServer.FOLDER.resolve("inventory.json").toString());
        AdServer server = new AdServer(new String(Files.readAllBytes(Paths.get(ads)), StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher activity: " + launch.getComponent().getClassName());
        ActivityController<Activity> game = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).create().start().resume();

        Cocos2dxGLSurfaceView glView = game.get().findViewById(R.id.game_gl_surfaceview);
        System.out.println("screen: " + glView.getClass().getSimpleName() + " resumed=" + glView.resumed
                + ", joined to text field " + glView.textField.getClass().getSimpleName()
                + (glView.textField == game.get().findViewById(R.id.textField) ? " (textField)" : ""));
        System.out.println("wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
        System.out.println("OpenFeint: " + OpenFeint.settings.name + ", key " + OpenFeint.settings.key + ", id " + OpenFeint.settings.id);
        System.out.println("Kuguo KAM: coo id " + KAM.getInstance().cooId + ", sprite " + KAM.getInstance().spriteStyle);
        System.out.println("Kuguo PAM: coo id " + PAM.getInstance(app).cooId + ", push " + PAM.getInstance(app).receivePush);
        AppConnect waps = AppConnect.getInstance(null, null, app);
        System.out.println("Waps: app id " + waps.appId + ", channel " + waps.channel);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("push arrived: " + runMainLooperUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + ", opens "
                    + shadowOf(n.contentIntent).getSavedIntent().getComponent().getShortClassName());
        }
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("service started: " + started.getComponent().getShortClassName() + " for app key " + started.getStringExtra("appkey"));
        }
        synchronized (server.requests) {
            for (String request : server.requests) {
                System.out.println("ad server got: " + request);
            }
        }

        game.pause();
        System.out.println("after pause, wake lock held: " + ShadowPowerManager.getLatestWakeLock().isHeld());
        game.stop().destroy();
        server.stop();
    }
}
