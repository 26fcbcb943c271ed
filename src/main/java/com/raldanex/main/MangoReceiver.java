package com.raldanex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.raldanex.util.MangoUtils;
import com.raldanex.util.ad.AdApiUrls;
import com.raldanex.util.io.RequestExecutor;
import com.raldanex.util.io.RequestExecutor.FetchCallback;
import com.raldanex.util.io.RequestExecutor.RequestTask;
import com.raldanex.util.logger.Logger;

import java.util.HashSet;
import java.util.Iterator;

public class MangoReceiver extends BroadcastReceiver {
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().equals(context.getPackageName())) {
            intent.setClass(context, MangoService.class);
            context.startService(intent);
        } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            if (MangoUtils.getValue(context, "mango", "istui", 0, "12345678") == 0 && MangoUtils.getValue(context, "mango", "sdkistui", 0, "12345678") == 0) {
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    intent.setClass(context, MangoService.class);
                    intent.putExtra("changenet", 0);
                    context.startService(intent);
                }
            }
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            String packageName = intent.getDataString().substring(intent.getDataString().indexOf(":") + 1);
            StringBuffer sb = new StringBuffer();
            final String appkey = MangoUtils.getValue(context, "mango", "appkey", "", "12345678");
            HashSet<String> installList;
            if (MangoUtils.getObject(context, "installlist") == null) {
                installList = new HashSet();
            } else {
                installList = (HashSet) MangoUtils.getObject(context, "installlist");
            }
            if (!installList.contains(packageName)) {
                installList.add(packageName);
            }
            // Comma-separated list of pending installed packages
            Iterator it = installList.iterator();
            while (it.hasNext()) {
                sb.append(",").append((String) it.next());
            }
            String packages;
            if (sb.toString().startsWith(",")) {
                packages = sb.toString().substring(1);
            } else {
                packages = sb.toString();
            }
            String installJson = MangoUtils.buildInstallListJson(context, appkey, packages, "3.0A").toString();
            RequestExecutor instance = RequestExecutor.getInstance();
            RequestTask runable = new RequestTask();
            runable.configure(context, AdApiUrls.getAppInstallUrl(), appkey, installJson);
            // The list is cleared only after a successful upload, otherwise kept for the next attempt
            runable.setCallback(new FetchCallback() {
                public final void onFetch(boolean status, String response) {
                    if (response == null || !status) {
                        Logger.log();
                        MangoUtils.putObject(context, "installlist", installList);
                        return;
                    }
                    Logger.log();
                    installList.clear();
                    MangoUtils.putObject(context, "installlist", installList);
                }
            });
            instance.execute(runable);
        }
    }

    private boolean compare(String[] str, String str1) {
        for (String equals : str) {
            if (str1.equals(equals)) {
                return true;
            }
        }
        return false;
    }
}
