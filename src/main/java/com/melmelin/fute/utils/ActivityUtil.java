/*
 * Keeps one lazily created list of registered activities for the whole process. Screens of one
 * class can then be finished together, or every screen finished before the process is killed.
 */
package com.melmelin.fute.utils;

import android.app.Activity;
import android.os.Process;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记录打开的Activity，用于关闭指定界面或退出程序
 */
public class ActivityUtil {
    private static ActivityUtil activityUtil;
    private List<Activity> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        if (activityUtil == null) {
            activityUtil = new ActivityUtil();
        }
        return activityUtil;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 关闭该类的所有界面
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Only the exact runtime class matches, so subclasses of cls stay open. Removing
            // through the iterator avoids a ConcurrentModificationException during the walk.
            if (activity.getClass().equals(cls)) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    /**
     * 关闭所有界面并结束进程
     */
    public void exit() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        Process.killProcess(Process.myPid());
    }
}
