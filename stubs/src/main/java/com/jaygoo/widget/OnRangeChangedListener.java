// Stand-in for RangeSeekBar (com.jaygoo.widget), written from this app's calls:
// the listener a RangeSeekBar reports its range and thumb drags to.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
