/*
 * Keeps the app from going on until both write and read external storage permissions are granted.
 * It then sends the launching intent on according to the market string from
 * UpdateAPI.getS_Market() and the intent's action. Under "ollehappfree", only a go_detail action
 * is forwarded, to OllehAppfreeDrm. Under "google" or any other market, go_detail and
 * go_detail_noti are forwarded to SentenceTabMain. Every other launch finishes each activity
 * listed in DTO.currentActivitis and opens SettingConfigue. A denied permission closes the task
 * through closeNow.
 */
package com.ralnelia.translator.l10.main;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ralnelia.updateapi.UpdateAPI;

public class StartMain extends Activity {
	private static final int STORAGE_PERMISSION = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without both storage permissions, one request with code 1 is sent and onCreate returns.
		// onRequestPermissionsResult recreates this activity once they are granted.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// SD 카드 접근 권한 요청
			String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
			ActivityCompat.requestPermissions(this, permissions, STORAGE_PERMISSION);
			return;
		}

		// The constant is on the left, so a null market string falls through to the final else
		// branch instead of throwing.
		if("ollehappfree".equals(UpdateAPI.getS_Market())){
			if( getIntent().getAction()!=null && getIntent().getAction().equals("com.ralnelia.interpreter.l10.main.go_detail")){
				Intent intent = getIntent();
				// The launching intent is reused, so its extras reach the target. Only the
				// component is replaced, given by class name as a string.
				intent.setComponent(new ComponentName(getPackageName(), "com.ralnelia.translator.l10.main.OllehAppfreeDrm"));
				startActivity(intent);
				finish();
			}
		} else if( "google".equals(UpdateAPI.getS_Market())){
			if( getIntent().getAction()!=null ) {
				if (getIntent().getAction().equals("com.ralnelia.interpreter.l10.main.go_detail") || getIntent().getAction().equals("com.ralnelia.interpreter.l10.main.go_detail_noti")) {
					Intent intent = getIntent();
					// A go_detail_noti launch is rewritten to go_detail, so SentenceTabMain sees a
					// single action for both.
					intent.setAction("com.ralnelia.interpreter.l10.main.go_detail");
					intent.setComponent(new ComponentName(getPackageName(), "com.ralnelia.translator.l10.main.SentenceTabMain"));
					startActivity(intent);
					finish();
				} else {
					try {
						// Each finish is wrapped in its own try, so one failing activity does not
						// stop the rest from closing. The outer try covers the list itself.
						if (DTO.currentActivitis != null) {
							for (Activity activity : DTO.currentActivitis) {
								try {
									activity.finish();
								} catch (Exception e) {
								}
							}
						}
					} catch (Exception e) {
					}
					startActivity(new Intent(StartMain.this, SettingConfigue.class));
					finish();
				}
			} else {
				try {
					if (DTO.currentActivitis != null) {
						for (Activity activity : DTO.currentActivitis) {
							try {
								activity.finish();
							} catch (Exception e) {
							}
						}
					}
				} catch (Exception e) {
				}
				startActivity(new Intent(StartMain.this, SettingConfigue.class));
				finish();
			}
		} else {
			if( getIntent().getAction()!=null ) {
				if (getIntent().getAction().equals("com.ralnelia.interpreter.l10.main.go_detail") || getIntent().getAction().equals("com.ralnelia.interpreter.l10.main.go_detail_noti")) {
					Intent intent = getIntent();
					intent.setAction("com.ralnelia.interpreter.l10.main.go_detail");
					intent.setComponent(new ComponentName(getPackageName(), "com.ralnelia.translator.l10.main.SentenceTabMain"));
					startActivity(intent);
					finish();
				} else {
					try {
						if (DTO.currentActivitis != null) {
							for (Activity activity : DTO.currentActivitis) {
								try {
									activity.finish();
								} catch (Exception e) {
								}
							}
						}
					} catch (Exception e) {
					}
					startActivity(new Intent(StartMain.this, SettingConfigue.class));
					finish();
				}
			} else {
				try {
					if (DTO.currentActivitis != null) {
						for (Activity activity : DTO.currentActivitis) {
							try {
								activity.finish();
							} catch (Exception e) {
							}
						}
					}
				} catch (Exception e) {
				}
				startActivity(new Intent(StartMain.this, SettingConfigue.class));
				finish();
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Results for other request codes are ignored.
		if (requestCode == STORAGE_PERMISSION) {
			// Only the first result is checked, which is for WRITE_EXTERNAL_STORAGE, the first
			// permission requested. An empty array, as returned when the request is cancelled,
			// counts as a denial.
			if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				// 저장소 접근 권한이 없으면 프로그램을 종료한다.
				closeNow();
			} else {
				// Granted: onCreate runs again and goes on with the routing.
				recreate();
			}
		}
	}

	private void closeNow() {
		// From API 16, finishAffinity also closes the activities below this one in the task. On
		// older versions only this activity is finished.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			finishAffinity();
		} else {
			finish();
		}
	}
}
