/*
 * Holds process-wide static state that one screen writes and another reads, so its values outlive
 * the activity that set them.
 */
package com.ralnelia.translator.l10.main;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Values shared between the screens.
 */
public class DTO {
	/**
	 * The activities that StartMain finishes on a fresh launch.
	 */
	public static ArrayList<Activity> currentActivitis = new ArrayList<Activity>();
	/**
	 * Null until setVoiceText runs; getVoiceText then returns whatever was last set.
	 */
	private static String voiceText;

	/**
	 * The voice text that TabHost_SecondTab hands to ElTransMain.
	 */
	public static void setVoiceText(String text) {
		voiceText = text;
	}

	public static String getVoiceText() {
		return voiceText;
	}
}
