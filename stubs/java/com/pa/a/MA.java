/*
 * Stand-in for Kuguo's push SDK: one of its activities, a plain screen here.
 */
package com.pa.a;

import android.app.Activity;

public class MA extends Activity {
}
