// Stand-in for the adaptation library's base activity that Startup extends: a plain Activity.
package com.ttInject.adapt.activity;

public class BaseAdaptActivity extends android.app.Activity {}
