/*
 * An empty Activity subclass that adds nothing to android.app.Activity.
 */
package com.mivavel.yakkatv;

import android.app.Activity;

public class BaseActivity extends Activity {
}
