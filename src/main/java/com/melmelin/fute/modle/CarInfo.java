/*
 * Nests car data three levels deep. A car name holds a list of models, each model holds named
 * groups, and each group holds a list of named entries. All fields are public and filled directly.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class CarInfo {
    public List<ListBeanX> list;
    public String carname;

    public static class ListBeanX {
        public String modelname;
        public List<GroupBean> group;
        //是否为选中模式
        public boolean isChecked = false;

        public static class GroupBean {
            public String name;
            public List<ListBean> list;

            public static class ListBean {
                public String name;
            }
        }
    }
}
