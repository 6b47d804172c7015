/*
 * Pairs a file name with a list of points. Each point is an x and a y float plus a title and a
 * description, and the Point constructor sets all four at once.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class CarInfoPointModel {
    public String fileName;
    public List<Point> point;

    public static class Point {
        public Point(float xPoint, float yPoint, String title, String describe) {
            this.xPoint = xPoint;
            this.yPoint = yPoint;
            this.title = title;
            this.describe = describe;
        }

        public float xPoint;
        public float yPoint;
        public String title;
        public String describe;
    }

}
