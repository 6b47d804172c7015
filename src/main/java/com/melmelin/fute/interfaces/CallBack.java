/*
 * Single callback interface with no arguments and no result.
 */
package com.melmelin.fute.interfaces;

public interface CallBack {
    void done();
}
