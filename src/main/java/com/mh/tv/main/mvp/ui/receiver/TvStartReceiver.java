/*
 * Launches this app's own launcher activity when the device finishes booting and a stored integer
 * preference allows it. onReceive checks the broadcast action and the preference, then calls
 * startLauncherActivity with the app's own package name. That method looks up the package, asks
 * the PackageManager for MAIN/LAUNCHER activities in that package, and starts the first match as a
 * new task.
 */
package com.mh.tv.main.mvp.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;
import com.jess.arms.utils.DataHelper;

/**
 *  自动启动广播接收器
 */
public class TvStartReceiver extends BroadcastReceiver {
    private static final Logger logger = LoggerFactory.getLogger(TvStartReceiver.class.getSimpleName());


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the boot-completed action can trigger a launch; any other action falls straight
        // through to the log line below.
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())){
            //开机自动启动
            if (DataHelper.getIntergerSF(context,"auto_luntch11")==0 || DataHelper.getIntergerSF(context,"auto_luntch11")==-1){
                logger.error("开机自动启动");
                startLauncherActivity(context,context.getPackageName());
            }
        }
        // This log runs for every broadcast, including right after a launch.
        logger.error("开机不不不不不不不自动启动");
    }


    private void startLauncherActivity(Context context,String toPackageName) {
        //获得PackageManager对象
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            //通过包名获取到此APP详细信息，包含Activity、服务、版本信息等
            packageInfo = pm.getPackageInfo(toPackageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // Restricting the query to one package keeps other apps' launcher activities out of the
        // result.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageInfo.packageName);
        //通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = pm.queryIntentActivities(resolveIntent, 0);

        // Takes the first activity in the order queryIntentActivities returns them.
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            String packageName = resolveinfo.activityInfo.packageName;
            //这个就是我们要找的该APP的LAUNCHER的Activity
            String className = resolveinfo.activityInfo.name;
            //LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            //设置ComponentName参数1:packageName参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);
            // Starting an activity from a receiver's context, which is not an activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
        }
    }
}
