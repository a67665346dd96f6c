// Stand-in for the QQ open SDK (com.tencent), written for this app: QQ sign-in is not available
// here, so this never signs in.
// The screen that would receive the QQ app's sign-in answer: it closes at once, with no answer.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
