/*
 * Entry screen for the analysis feature: it sets its title and wires two views to open either the
 * test screen or the suggestion screen. Both views share this activity's `onClick`, which
 * dispatches by view id.
 */
package com.melmelin.fute.activity.RequirmentAnalysis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.melmelin.fute.R;
import com.melmelin.fute.base.BaseActionBarActivity;

public class RequirmentAnalysisActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirment_analysis);

    }

    @Override
    public void init() {
        setMiddleName("智能分析", true);
        // Both entry views use the activity as their click listener, so `onClick` below must
        // handle each of these ids.
        findViewById(R.id.zhinengceshi).setOnClickListener(this);
        findViewById(R.id.zhinengtuijian).setOnClickListener(this);


    }

    @Override
    public void loadData() {

    }

    @Override
    public void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhinengceshi:

                // Unlike the result screen's navigation, this screen stays open, so going back
                // returns here.
                startActivity(IntelligenceTestActivity.class);
                break;
            case R.id.zhinengtuijian:
                startActivity(IntelligenceSugestionActivity.class);
                break;
        }
    }
}
