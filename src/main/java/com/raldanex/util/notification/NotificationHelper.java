package com.raldanex.util.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldanex.main.MangoWebViewActivity;
import com.raldanex.model.AdItem;
import com.raldanex.util.MangoUtils;

public final class NotificationHelper {
    private static Context context;
    private static NotificationHelper instance = null;
    private NotificationManager notificationManager = null;

    private NotificationHelper(Context context) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance(Context ctx) {
        context = ctx;
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public final void showNotification(int notifiId, int resId, String ticker, String titleText, String contentText, Intent intent, int flags, String imageUrl) {
        Notification notification = new Notification();
        notification.icon = android.R.drawable.ic_menu_share;
        notification.tickerText = ticker;
        notification.flags = flags;
        notification.setLatestEventInfo(context, titleText, contentText, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        notifyWithImage(notifiId, imageUrl, notification);
    }

    private void notifyWithImage(int notifiId, String imageUrl, Notification notification) {
        try {
            if (imageUrl != null && imageUrl.length() > 0 && notification != null) {
                View content = View.inflate(context, notification.contentView.getLayoutId(), null);
                ImageView iv = findFirstImageView(content);
                Bitmap imagebm = MangoUtils.downloadBitmap(context, imageUrl);
                if (imagebm != null) {
                    notification.contentView.setImageViewBitmap(iv.getId(), imagebm);
                }
            }
        } catch (Exception e) {
        }
        this.notificationManager.notify(notifiId, notification);
    }

    public final void showAdNotification(AdItem item, String appkey) {
        showAdNotificationWithFlags(item, appkey, Notification.FLAG_NO_CLEAR);
    }

    public final void showAdNotificationWithFlags(AdItem item, String appkey, int flags) {
        Intent intent = new Intent(context, MangoWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("adentity", item);
        intent.putExtra("appkey", appkey);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        Notification notification = new Notification();
        notification.icon = android.R.drawable.ic_menu_share;
        notification.tickerText = item.getTitle();
        notification.flags = flags;
        notification.setLatestEventInfo(context, item.getTitle(), item.getDescription(), PendingIntent.getActivity(context, 0, intent, 0));
        notifyWithImage(item.getId(), item.getImageUrl(), notification);
    }

    public final void showAppNameNotification(AdItem item, String appkey, int flags) {
        String packageName = context.getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String title = context.getPackageManager().getApplicationLabel(packageInfo.applicationInfo).toString();
        Intent intent = new Intent(context, MangoWebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("adentity", item);
        intent.putExtra("appkey", appkey);
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        Notification notification = new Notification();
        notification.icon = android.R.drawable.ic_menu_share;
        notification.tickerText = item.getTitle();
        notification.flags = flags;
        notification.setLatestEventInfo(context, MangoUtils.isEmpty(title) ? "" : title + "  精品推荐", item.getTitle() + " " + item.getDescription(), PendingIntent.getActivity(context, 0, intent, 0));
        notifyWithImage(item.getId(), item.getImageUrl(), notification);
    }

    private ImageView findFirstImageView(View v) {
        ViewGroup gv;
        if (v instanceof ViewGroup) {
            gv = (ViewGroup) v;
            for (int i = gv.getChildCount(); i > 0; i--) {
                ImageView temp = findFirstImageView(gv.getChildAt(i - 1));
                if (temp != null) {
                    return temp;
                }
            }
            return null;
        } else if (v instanceof ImageView) {
            return (ImageView) v;
        } else {
            return null;
        }
    }
}
