// Replacement for the framework's base activity: a plain AppCompatActivity the app's base builds on.
package com.thl.framework.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
