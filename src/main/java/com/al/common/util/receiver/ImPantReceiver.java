/*
 * Keeps a background service and a connection check going on repeating alarms. Each broadcast
 * restarts GoobleService and re-arms the alarm for its own action. It then either runs a
 * PushCheckTask on a new thread or asks IMEngine to check its TCP link. The two actions form
 * separate self-rescheduling chains, one every five minutes and one every sixty seconds, and each
 * needs a first broadcast from elsewhere to start. Alarms set with set() fire once, so the re-arm
 * in onReceive is what keeps each chain alive.
 */
package com.al.common.util.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.app.GoobleService;
import com.app.common.util.ConnectivityReceiver;
import com.al.im.newim.IMEngine;

public class ImPantReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("执行检测++++++++++++++++" + intent.getAction() + "+++++++");
        Intent intentService = new Intent(context, GoobleService.class);//启动服务

        // startService runs on every broadcast; if the service is already running this only
        // delivers another start request, so each tick can bring the service back after it was
        // stopped.
        context.startService(intentService);
        // The chain is re-armed before any work runs, so an exception in the push task's thread
        // does not stop the next alarm.
        if (intent.getAction().equals("com.al.IMPANT.300")) {//如果为长时间间隔
            scheduleLongAlarm(context);
        } else if (intent.getAction().equals("com.al.IMPANT.120")) {//如果为短时间间隔
            scheduleShortAlarm(context);
        }

        /**
         * 如果收到的广播为长时间间隔 且 当前处于有网状态 则执行后台推送任务
         *   否则执行心跳检测
         *  **/
        if (intent.getAction().equals("com.al.IMPANT.300") && ConnectivityReceiver.getNetworkType() != -1) {
            // Push checks run only for the five-minute action and only when ConnectivityReceiver
            // reports a network type other than -1. Every other case, including the five-minute
            // action with no network, falls through to the TCP check.
            new Thread(new PushCheckTask(this)).start();
        } else {
            // The TCP check is skipped while the session has no user.
            if (GoobleService.session.getUser() != null) {//已登录
                IMEngine.ENGINE.checkTcp();
            }
        }
    }

    /**
     * Arms a one-shot wakeup alarm 60 000 ms ahead on the elapsed-realtime clock, which keeps
     * counting through sleep. Request code 1 keeps its PendingIntent apart from the long chain's
     * code 0, and cancel before set drops any pending alarm for the same intent, so the chain
     * never holds two.
     */
    private void scheduleShortAlarm(Context context) {//设置短期间隔 间隔60秒
        Intent intent = new Intent(context, ImPantReceiver.class);
        intent.setAction("com.al.IMPANT.120");
        PendingIntent pending = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 60 * 1000, pending);
    }

    /**
     * Same as scheduleShortAlarm, but with request code 0 and a delay of 5 × 60 × 1000 = 300 000
     * ms.
     */
    private void scheduleLongAlarm(Context context) {//设置长期间隔 间隔5分钟
        Intent intent = new Intent(context, ImPantReceiver.class);
        intent.setAction("com.al.IMPANT.300");
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 5 * 60 * 1000, pending);
    }
}
