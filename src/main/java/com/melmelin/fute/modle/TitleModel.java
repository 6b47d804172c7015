/*
 * Carries a single public name string.
 */
package com.melmelin.fute.modle;

public class TitleModel {
    public String name;
}
