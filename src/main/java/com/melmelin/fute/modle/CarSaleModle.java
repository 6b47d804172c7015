/*
 * Reply listing cars, each with names, images, type, version, an isnew int and a tops list of
 * CarSaleColumnModle. Only carname and carimg can be changed after filling; all other fields are
 * read-only.
 */
package com.melmelin.fute.modle;

import com.melmelin.fute.dbmodle.CarSaleColumnModle;
import java.util.List;

public class CarSaleModle {
    private int e;
    private String msg;
    /**
     * Null unless filled; the getter returns the list itself, so callers share it.
     */
    private List<ItemsBean> items;

    public int getE() {
        return e;
    }

    public String getMsg() {
        return msg;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String carid;
        private String carname;
        private String carimg;
        private String bigimg;
        private String cartype;
        private String version;
        private int isnew;
        private List<CarSaleColumnModle> tops;

        public String getCarid() {
            return carid;
        }

        public String getCarname() {
            return carname;
        }

        /**
         * Overwrites the name on the shared item; every holder of the items list sees the change.
         */
        public void setCarname(String carname) {
            this.carname = carname;
        }

        public String getCarimg() {
            return carimg;
        }

        public void setCarimg(String carimg) {
            this.carimg = carimg;
        }

        public String getBigimg() {
            return bigimg;
        }

        public String getCartype() {
            return cartype;
        }

        public String getVersion() {
            return version;
        }

        public int getIsnew() {
            return isnew;
        }

        public List<CarSaleColumnModle> getTops() {
            return tops;
        }
    }
}
