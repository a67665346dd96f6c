// Stand-in for the QQ open SDK (com.tencent), written for this app: QQ sign-in is not available
// here, so this never signs in.
// The screen that would hand the sign-in over to the QQ app: it returns "cancelled" at once.
package com.tencent.connect.common;

import android.app.Activity;
import android.os.Bundle;

public class AssistActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
