/*
 * A three-level Parcelable tree: each HomeDataBean has a name, an int resId and a list of
 * ChildBean, and each ChildBean has the same two fields plus one DetailBean with an extra dataName
 * string. Every level writes its fields in writeToParcel and reads them back in its Parcel
 * constructor in the same order. Each level's CREATOR calls that constructor, so unparceling the
 * top level rebuilds the whole tree.
 */
package com.solravo.phonefilm2.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeDataBean implements Parcelable {

    private String name;

    private int resId;

    /**
     * May be null: writeTypedList then writes a -1 length and createTypedArrayList reads that back
     * as null, so callers of getChildBean must handle null.
     */
    private ArrayList<ChildBean> childBean;

    public HomeDataBean() {
    }

    /**
     * Reads string, int, list in exactly the order writeToParcel writes them; a Parcel has no
     * field names, so reordering one side alone misreads every later field.
     */
    protected HomeDataBean(Parcel in) {
        name = in.readString();
        resId = in.readInt();
        childBean = in.createTypedArrayList(ChildBean.CREATOR);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so it must
     * keep that name and those modifiers.
     */
    public static final Creator<HomeDataBean> CREATOR = new Creator<HomeDataBean>() {
        @Override
        public HomeDataBean createFromParcel(Parcel in) {
            return new HomeDataBean(in);
        }

        @Override
        public HomeDataBean[] newArray(int size) {
            return new HomeDataBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public ArrayList<ChildBean> getChildBean() {
        return childBean;
    }

    public void setChildBean(ArrayList<ChildBean> childBean) {
        this.childBean = childBean;
    }

    @Override
    public int describeContents() {
        // Zero because no level of the tree writes file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(resId);
        // writeTypedList stores each element's fields but not its class name, which is why the
        // constructor rebuilds them with ChildBean.CREATOR; a subclass element would come back as
        // a plain ChildBean.
        parcel.writeTypedList(childBean);
    }

    public static class ChildBean implements Parcelable {
        private String name;

        private int resId;

        private DetailBean detailBean;

        public ChildBean() {
        }

        protected ChildBean(Parcel in) {
            name = in.readString();
            resId = in.readInt();
            // Pairs with writeParcelable below, which records the class name before the fields;
            // DetailBean's loader resolves that name, and a null detailBean round-trips as null.
            detailBean = in.readParcelable(DetailBean.class.getClassLoader());
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel in) {
                return new ChildBean(in);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public DetailBean getDetailBean() {
            return detailBean;
        }

        public void setDetailBean(DetailBean detailBean) {
            this.detailBean = detailBean;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(name);
            parcel.writeInt(resId);
            // The flags are passed on unchanged to the nested DetailBean.
            parcel.writeParcelable(detailBean, i);
        }

        public static class DetailBean implements Parcelable {

            private String name;

            private int resId;

            private String dataName;

            public DetailBean() {
            }

            /**
             * The order string, int, string must match writeToParcel below.
             */
            protected DetailBean(Parcel in) {
                name = in.readString();
                resId = in.readInt();
                dataName = in.readString();
            }

            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel in) {
                    return new DetailBean(in);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getResId() {
                return resId;
            }

            public void setResId(int resId) {
                this.resId = resId;
            }

            public String getDataName() {
                return dataName;
            }

            public void setDataName(String dataName) {
                this.dataName = dataName;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(name);
                parcel.writeInt(resId);
                parcel.writeString(dataName);
            }
        }
    }
}
