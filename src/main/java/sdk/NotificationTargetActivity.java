/*
 * Empty activity that notification ad results open; it reads no extras and sets no layout.
 */
package sdk;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class NotificationTargetActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
