package com.raldanex.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;

import com.raldanex.config.AppConfig;
import com.raldanex.model.AdItem;
import com.raldanex.util.MangoUtils;
import com.raldanex.util.ad.AdApiUrls;
import com.raldanex.util.io.RequestExecutor;
import com.raldanex.util.io.RequestExecutor.FetchCallback;
import com.raldanex.util.io.RequestExecutor.RequestTask;
import com.raldanex.util.logger.Logger;
import com.raldanex.util.notification.NotificationHelper;
import com.raldanex.util.phoneinfo.InstalledAppsInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MangoManager {
    private static MangoManager manager;
    private Context context;

    // Message 1 carries the ad to show and the delay in milliseconds
    private Handler handle = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            if (message.what == 1) {
                MangoManager.this.sendNotification(MangoManager.this.context, (AdItem) message.obj, message.arg1);
            }
        }
    };

    public static MangoManager getInit() {
        if (manager == null) {
            manager = new MangoManager();
        }
        return manager;
    }

    public MangoManager() {
    }

    public boolean isAds(String year_lmt, String month_lmt, String date_lmt) {
        int h = Integer.parseInt(year_lmt);
        int m = Integer.parseInt(month_lmt);
        int d = Integer.parseInt(date_lmt);
        boolean isAds = false;
        Time now = new Time("GMT+8");
        now.setToNow();
        if (now.year != h || now.month != m - 1 || now.monthDay > d) {
            isAds = true;
        }
        return isAds;
    }

    public void receiveMessage(Context context, String appkey, String mangoversion, String mangochannelid) {
        receiveMessage(context, appkey, mangoversion, mangochannelid, true, true);
    }

    public void receiveMessage(final Context context, final String appkey, String mangoversion, String mangochannelid, boolean istui, final boolean isjuhe) {
        compareCurrentData(context);
        new StringBuilder("\np receivePushMessage  > ").append(MangoUtils.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        Logger.log();
        this.context = context;
        AppConfig.config = MangoUtils.getConfigHelper(context).getConfig();
        MangoUtils.putValue(context, "mango", "appkey", appkey, "12345678");
        MangoUtils.putValue(context, "mango", "mangochannelid", mangochannelid, "12345678");
        MangoUtils.putValue(context, "mango", "mangoversion", mangoversion, "12345678");
        long lastPushTime = MangoUtils.getValue(context, "mango", "tuitime", 0l, "12345678");
        int firstTime = MangoUtils.getValue(context, "mango", "fristtime", 60, "12345678");
        if (istui && System.currentTimeMillis() > lastPushTime + firstTime * 1000 && MangoUtils.getValue(context, "mango", "openweb", true, "12345678")) {
            int already_tui_num = MangoUtils.getValue(context, "mango", "already_tui_num", 0, "12345678");
            int tuinum = MangoUtils.getValue(context, "mango", "tuinum", 2, "12345678");
            new StringBuilder("\np already_push = ").append(already_tui_num).append(" <> push_num = ").append(tuinum);
            Logger.log();
            if (MangoUtils.getNetworkType(this.context) > 0 && already_tui_num < tuinum) {
                updateLastPushTime(this.context);
                getAppInfo(context, appkey);
            }
        }
        if (isjuhe) {
            Intent intent = new Intent();
            intent.setAction(context.getPackageName());
            intent.putExtra("appkey", appkey);
            context.sendBroadcast(intent);
            MangoUtils.putValue(context, "mango", "sdkistui", 0, "12345678");
        } else {
            MangoUtils.putValue(context, "mango", "sdkistui", 1, "12345678");
        }
        // Report the client once; the flag stays set until the upload succeeds
        if (MangoUtils.getValue(context, "mango", "firstuser", true, "12345678")) {
            RequestExecutor instance = RequestExecutor.getInstance();
            String deviceStr = MangoUtils.buildRequestJson(context, appkey, "3.0A").toString();
            RequestTask runable = new RequestTask();
            runable.configure(this.context, AdApiUrls.getClientInfoUrl(), appkey, deviceStr);
            runable.setCallback(new FetchCallback() {
                public final void onFetch(boolean status, String response) {
                    if (response == null || !status) {
                        MangoUtils.putValue(context, "mango", "firstuser", true, "12345678");
                    } else {
                        MangoUtils.putValue(context, "mango", "firstuser", false, "12345678");
                    }
                }
            });
            instance.execute(runable);
        }
    }

    public void getAppInfo(final Context context, final String appkey) {
        new StringBuilder("\np getAppInfo  > ").append(MangoUtils.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
        Logger.log();
        try {
            RequestExecutor instance = RequestExecutor.getInstance();
            RequestTask runable = new RequestTask();
            runable.configure(context, AdApiUrls.getInitUrl(), appkey, MangoUtils.buildDeviceInfo(context).toString());
            runable.setCallback(new FetchCallback() {
                public final void onFetch(boolean status, String response) {
                    new StringBuilder("\np result  > ").append(response);
                    Logger.log();
                    if (response != null && status) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            MangoManager.this.saveInfo(context, obj);
                            ArrayList<AdItem> list = new ArrayList<>();
                            JSONArray array = obj.optJSONArray("ads");
                            int length = array.length();
                            for (int i = 0; i < length; i++) {
                                list.add(new AdItem(array.optJSONObject(i)));
                            }
                            MangoUtils.putObject(context, "list", list);
                            if (list.size() <= 0 || MangoUtils.getValue(context, "mango", "isfristopen", 0, "12345678") != 0) {
                                MangoManager.this.frontPush(context, null);
                                return;
                            }
                            AdItem ad = list.get(MangoUtils.randomIndex(list.size()));
                            // Skip ads whose app is already installed
                            if (!MangoUtils.isEmpty(ad.getPackageName()) && InstalledAppsInfo.getInstance().isPackageInstalled(context, ad.getPackageName())) {
                                MangoManager.this.frontPush(context, null);
                            } else {
                                MangoManager.this.frontPush(context, ad);
                            }
                        } catch (JSONException e) {
                        } catch (Exception e2) {
                        }
                    }
                }
            });
            instance.execute(runable);
        } catch (JSONException e) {
        }
    }

    private synchronized void frontPush(Context context, AdItem item) {
        long firstTime = MangoUtils.getValue(context, "mango", "fristtime", 60, "12345678") * 1000;
        new StringBuilder("\np 推送时间  ").append(MangoUtils.formatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() + firstTime));
        Logger.log();
        this.handle.sendMessage(this.handle.obtainMessage(1, (int) firstTime, 0, item));
    }

    public synchronized void saveInfo(Context context, JSONObject jobj) {
        try {
            MangoUtils.putValue(context, "mango", "starthour", jobj.optJSONArray("pushsectiondate").get(0).toString(), "12345678");
            MangoUtils.putValue(context, "mango", "endhour", jobj.optJSONArray("pushsectiondate").get(1).toString(), "12345678");
            MangoUtils.putValue(context, "mango", "tuinum", jobj.optInt("pushnum", 2), "12345678");
            MangoUtils.putValue(context, "mango", "fristtime", jobj.optInt("firsttime", 60), "12345678");
            MangoUtils.putValue(context, "mango", "interal", jobj.optInt("pushinterval", 60), "12345678");
            MangoUtils.putValue(context, "mango", "istui", jobj.optInt("pushbackground", 0), "12345678");
            MangoUtils.putValue(context, "mango", "isfristopen", jobj.optInt("pushfront", 0), "12345678");
        } catch (Exception e) {
        }
    }

    public AdItem getPushAd(Context context) {
        ArrayList<AdItem> list = (ArrayList) MangoUtils.getObject(context, "list");
        if (list == null) {
            list = (ArrayList) MangoUtils.getObject(context, "list");
        }
        if (list == null || list.size() == 0) {
            return null;
        }
        return list.get(MangoUtils.randomIndex(list.size()));
    }

    public static long getTimeByString(String dateTime) {
        Date startDate = null;
        try {
            startDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(new StringBuilder(String.valueOf(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())))).append(" ").append(dateTime).toString());
        } catch (ParseException e) {
        }
        return startDate.getTime();
    }

    // Resets the daily push counters once per day (keyed on today 07:00:00)
    private void compareCurrentData(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 7);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long resetTime = calendar.getTimeInMillis() / 1000;
        long last = MangoUtils.getValue(context, "mango", "currentdata", 0l, "12345678");
        new StringBuilder("\np current<>save   ").append(resetTime).append(" <> ").append(last);
        Logger.log();
        if (resetTime != last) {
            MangoUtils.putValue(context, "mango", "currentdata", resetTime, "12345678");
            MangoUtils.putValue(context, "mango", "already_tui_num", 0, "12345678");
            MangoUtils.putValue(context, "mango", "openweb", true, "12345678");
        }
        calendar.clear();
    }

    private void updateLastPushTime(Context context) {
        MangoUtils.putValue(context, "mango", "tuitime", (System.currentTimeMillis() / 1000) * 1000, "12345678");
    }

    private synchronized void sendNotification(final Context context, final AdItem ad, long time) {
        this.handle.postDelayed(new Runnable() {
            public final void run() {
                int already_push_num = MangoUtils.getValue(context, "mango", "already_tui_num", 0, "12345678");
                int push_num = MangoUtils.getValue(context, "mango", "tuinum", 2, "12345678");
                if (already_push_num < push_num && ad != null) {
                    NotificationHelper.getInstance(context).showAdNotification(ad, MangoUtils.getValue(context, "mango", "appkey", "", "12345678"));
                    MangoUtils.putValue(context, "mango", "openweb", false, "12345678");
                    MangoUtils.putValue(context, "mango", "already_tui_num", already_push_num + 1, "12345678");
                }
            }
        }, time);
    }
}
