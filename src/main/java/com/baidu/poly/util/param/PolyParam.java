package com.baidu.poly.util.param;

import android.os.Bundle;

/** The parameters of a pay or sign request, as key/value pairs. */
public class PolyParam {
    public Bundle params = new Bundle();
}
