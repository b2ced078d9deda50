package com.baidu.poly.util.param;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The parameters of a pay or sign request, as key/value pairs; handed to the SDK's screens in their intent. */
public class PolyParam implements Parcelable {
    public Bundle params = new Bundle();

    public PolyParam() {
    }

    protected PolyParam(Parcel in) {
        params = in.readBundle(PolyParam.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PolyParam> CREATOR = new Creator<PolyParam>() {
        @Override
        public PolyParam createFromParcel(Parcel in) {
            return new PolyParam(in);
        }

        @Override
        public PolyParam[] newArray(int size) {
            return new PolyParam[size];
        }
    };
}
