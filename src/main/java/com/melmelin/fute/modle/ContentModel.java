/*
 * Carries one public content string, null until it is assigned.
 */
package com.melmelin.fute.modle;

public class ContentModel {
    public String content;
}
