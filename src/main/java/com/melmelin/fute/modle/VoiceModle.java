/*
 * Holds a title with isPlay and isLable flags that both start false. The class is Serializable.
 */
package com.melmelin.fute.modle;

import java.io.Serializable;

/**
 * 语音听音 model
 */

public class VoiceModle implements Serializable {
    public String title;
    public boolean isPlay = false;
    public boolean isLable = false;// 注释
}
