/*
 * Shows the splash layout, then after a one-second delay opens MainActivity and finishes itself. A
 * Timer thread fires the tick, but the work is posted with runOnUiThread, so the timer field and
 * the activity calls are only touched on the UI thread. The timer is cancelled and cleared before
 * the launch, so the three-second repeat never produces a second launch.
 */
package com.torrerio.pre5;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {

    String androidId;
     private final Handler handler = new Handler();
    private TimerTask timerTask;
    Timer timer;
    int versionCode=1;
    String versionName="1";
    int tickCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            // If the package lookup fails, versionCode and versionName keep their defaults of 1
            // and "1".
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionCode=pInfo.versionCode;
            versionName=pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        androidId=Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        if(timer==null){
            timer = new Timer();
            timerTask=new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tickCount++;
                            // Leaves the splash screen on the first tick
                            if(tickCount>0){
                                if(timer!=null) {
                                    timer.cancel();
                                    timer = null;
                                }
                                startActivity(new Intent(SplashScreen.this,MainActivity.class));
                                finish();
                            }
                        }
                    });
                }
            };
            // The first run comes after 1000 ms and later ones every 3000 ms until cancelled;
            // since the first tick cancels, MainActivity opens about one second after onCreate.
            timer.scheduleAtFixedRate(timerTask,1000,3000);
        }
    }

    @Override
    protected void onDestroy() {
        // A screen left before its tick, by Back or rotation, launches nothing.
        if(timer!=null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
