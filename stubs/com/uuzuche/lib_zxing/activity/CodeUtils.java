// Stand-in for uuzuche lib_zxing (com.uuzuche.lib_zxing), written for this app: the keys and values of
// the scan result that CaptureActivity returns.
package com.uuzuche.lib_zxing.activity;

public class CodeUtils {
    public static final String RESULT_TYPE = "result_type";
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILED = 2;
    public static final String LAYOUT_ID = "layout_id";
}
