/*
 * Process-wide singleton that holds the live activity list kept by BaseActivity, the poster list
 * fetched by MainActivity, and a public step-report flag.
 */
package com.app.baseproduct.model;

import android.app.Activity;

import com.app.baseproduct.model.bean.Posters;

import java.util.ArrayList;
import java.util.List;

public class CardRuntimeData {
    private static final CardRuntimeData instance = new CardRuntimeData();
    public boolean is_report_step;
    private final List<Activity> activities = new ArrayList<>();
    private List<Posters> postersList;

    public static CardRuntimeData getInstance() {
        return instance;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void finishActivityAll() {
        // finish only schedules destruction, and removal from the list happens later in onDestroy,
        // so the list does not change during this loop.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    // 关闭 simpleName 之上的页面
    public void finishActivityTo(String simpleName) {
        // Walks from newest to oldest and stops at the first match, which survives; with no match,
        // every screen is finished. For example, with Main, Search and Product, "MainActivity"
        // finishes Product and then Search.
        for (int i = activities.size() - 1; i >= 0 && !activities.get(i).getClass().getSimpleName().equals(simpleName); i--) {
            activities.get(i).finish();
        }
    }

    public List<Posters> getPostersList() {
        return postersList;
    }

    public void setPostersList(List<Posters> postersList) {
        this.postersList = postersList;
    }
}
