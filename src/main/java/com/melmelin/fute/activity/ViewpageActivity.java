/*
 * Shows the activity_viewpage layout and adds nothing beyond the standard AppCompatActivity
 * lifecycle.
 */
package com.melmelin.fute.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melmelin.fute.R;

public class ViewpageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpage);
    }
}
