/*
 * Inherits BaseActivity's tracking and helpers; it declares nothing of its own.
 */
package com.renrario.main.activity;

import com.app.baseproduct.activity.BaseActivity;

public class GasStationActivity extends BaseActivity {
}
