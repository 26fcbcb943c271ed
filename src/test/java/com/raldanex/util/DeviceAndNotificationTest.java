/*
 * Checks three device-facing helpers under Robolectric's simulated Android. One test posts each
 * kind of notification while an AdServer answers over the loopback proxy. One installs fake
 * packages to check the installed-apps filter. One feeds a network location to the tracker.
 */
package com.raldanex.util;

import static com.raldanex.main.MangoPushTest.posted;
import static com.raldanex.main.MangoPushTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import adserver.AdServer;
import com.raldanex.model.AdItem;
import com.raldanex.util.location.LocationTracker;
import com.raldanex.util.notification.NotificationHelper;
import com.raldanex.util.phoneinfo.InstalledAppsInfo;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceAndNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachNotificationKindIsPostedWithTheAdsImage() throws Exception {
        // The inventory is an empty object; the server's constructor points the HTTP proxy
        // properties at itself, so the notification helpers' image downloads are answered from its
        // folder.
        AdServer server = new AdServer("{}");
        JSONArray ads = new JSONObject(Files.readString(AdServer.FOLDER.resolve("inventory.json"))).optJSONArray("ads");
        NotificationHelper helper = NotificationHelper.getInstance(app);
        helper.showAdNotification(new AdItem(ads.optJSONObject(0)), "KEY");
        helper.showAppNameNotification(new AdItem(ads.optJSONObject(1)), "KEY", 0);
        helper.showNotification(7, 0, "ticker", "Title", "Text", new Intent(), 0, null);
        // Stopped only after all three notifications are posted, so any image fetch they start can
        // still reach the server.
        server.stop();

        // A set makes the check ignore posting order, but it would also merge two equal titles, so
        // the three expected titles must differ.
        Set<String> titles = new HashSet<>();
        for (Notification notification : posted(app)) {
            titles.add(notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        // The first title is read from the inventory, while the app-name notification's title is a
        // fixed literal.
        assertEquals(Set.of(ads.optJSONObject(0).optString("title"), "Pop Star for Android  精品推荐", "Title"), titles);
        // Two of the three notifications take an ad item, and the expected value for /ad.png is 2.
        assertEquals(2, requests(server, "/ad.png"));
    }

    @Test
    public void installedAppsAreTheUsersOwn() {
        PackageInfo user = new PackageInfo();
        user.packageName = "com.example.user";
        user.applicationInfo = new ApplicationInfo();
        PackageInfo system = new PackageInfo();
        system.packageName = "com.example.system";
        system.applicationInfo = new ApplicationInfo();
        // Only this flag tells the two packages apart.
        system.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(user);
        shadowOf(app.getPackageManager()).installPackage(system);

        // The result is split on commas below, so it is read as a comma-joined list of package
        // names.
        String names = InstalledAppsInfo.getInstalledPackageNames(app, true);
        assertTrue(Arrays.asList(names.split(",")).contains("com.example.user"));
        assertFalse(names.contains("com.example.system"));
        assertTrue(InstalledAppsInfo.getInstalledPackageNames(app, false).contains("com.example.system"));
        assertTrue(InstalledAppsInfo.isPackageInstalled(app, "com.example.system"));
        assertFalse(InstalledAppsInfo.isPackageInstalled(app, "com.example.none"));
    }

    @Test
    public void locationTrackerFollowsTheNetworkLocation() {
        LocationTracker tracker = new LocationTracker(app);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.23);
        location.setLongitude(121.47);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Runs the queued main-looper work, so the tracker has received the simulated location
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of zero means the coordinates must match exactly.
        assertEquals(31.23, tracker.getLatitude(), 0);
        assertEquals(121.47, tracker.getLongitude(), 0);
    }
}
