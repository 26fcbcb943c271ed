/*
 * Stand-in for Kuguo's ad SDK: one of its activities, a plain screen here.
 */
package com.ka.a;

import android.app.Activity;

public class KA extends Activity {
}
