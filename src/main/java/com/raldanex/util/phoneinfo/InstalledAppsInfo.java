package com.raldanex.util.phoneinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.raldanex.util.MangoUtils;

import java.util.List;

public final class InstalledAppsInfo {
    private static InstalledAppsInfo instance;

    private InstalledAppsInfo() {
    }

    public static InstalledAppsInfo getInstance() {
        if (instance == null) {
            instance = new InstalledAppsInfo();
        }
        return instance;
    }

    public static String getInstalledPackageNames(Context context, boolean bUserOnly) {
        StringBuffer stringBuffer = new StringBuffer();
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            // skip system apps when only the user's are asked for
            if (!bUserOnly || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                stringBuffer.append(",");
                stringBuffer.append(packageInfo.packageName);
            }
        }
        if (stringBuffer.toString().length() > 1) {
            return stringBuffer.toString().substring(1);
        }
        return null;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (MangoUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
