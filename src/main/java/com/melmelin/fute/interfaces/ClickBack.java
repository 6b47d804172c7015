/*
 * Two callbacks taking a column index; click also receives a row and a flag.
 */
package com.melmelin.fute.interfaces;

/**
 * 对比表头的点击回调
 */
public interface ClickBack {
    void clickremove(int column);

    void click(int column, int row, boolean check);
}
