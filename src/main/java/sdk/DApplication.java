/*
 * Sets up the ad network when the app's main process starts and skips that work in any other
 * process of the app. A notification ad result opens NotificationTargetActivity with a boolean
 * extra that tells whether the view was successful. Of the placement constants, only SID_NOTIFY is
 * used here.
 */
package sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.dianxinos.outerads.ad.notification.INotificationCallback;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;

import java.util.List;

public class DApplication extends MultiDexApplication {
    public static final int SID_BANNER = 165628;
    public static final int SID_NOTIFY = 165629;
    public static final int SID_VIDEO = 165630;
    public static final int SID_INTERSTITIAL = 165631;
    public static final int SID_EXIT = 165632;

    @Override
    public void onCreate() {
        super.onCreate();
        // A process whose name differs from the package name returns right after the base setup.
        if (!isMainProcess(this)) {
            return;
        }
        DuAdNetwork.initWithJsonInAssets(this);
        DuAdNetwork.getInstance().setNotificationParams(SID_NOTIFY, new INotificationCallback() {
            @Override
            public void result(AdResult result) {
                Intent intent = new Intent(DApplication.this, NotificationTargetActivity.class);
                intent.putExtra("result", result.isSuccessfulView());
                // NEW_TASK is required because the activity is started from the Application
                // context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getProcessName(context);
        // A null process name never equals the package name, so a failed lookup counts as not the
        // main process.
        return packageName.equals(processName);
    }

    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = null;
        if (am != null) {
            processInfos = am.getRunningAppProcesses();
        }
        // Returns null when the system gives no process list; otherwise it finds this process by
        // pid and skips entries with no name.
        if (processInfos == null) {
            return null;
        }

        String processName = null;
        for (ActivityManager.RunningAppProcessInfo process : processInfos) {
            if (process.pid == android.os.Process.myPid() && process.processName != null) {
                processName = process.processName;
                break;
            }
        }
        return processName;
    }
}
