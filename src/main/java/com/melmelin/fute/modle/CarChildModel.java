/*
 * Reply nesting three levels of lists: items, each with data groups, each with childs entries.
 * Every class exposes getters only, except the data group's classname, so the tree is read as
 * delivered apart from that one field. msg has no getter.
 */
package com.melmelin.fute.modle;

import java.util.List;

public class CarChildModel {
    private int e;
    private String msg;
    /**
     * Null until filled; getItems returns this same list, not a copy.
     */
    private List<ItemsBean> items;

    public int getE() {
        return e;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String infoid;
        private String title;
        private List<DataBean> data;

        public String getInfoid() {
            return infoid;
        }

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String classname;
            private List<ChildsBean> childs;

            public String getClassname() {
                return classname;
            }

            /**
             * The only setter in the tree; it relabels a group in place, and every holder of the
             * items list sees the change.
             */
            public void setClassname(String classname) {
                this.classname = classname;
            }

            public List<ChildsBean> getChilds() {
                return childs;
            }

            public static class ChildsBean {
                private String classname;
                private String childinfo;

                public String getClassname() {
                    return classname;
                }

                public String getChildinfo() {
                    return childinfo;
                }
            }
        }
    }
}
