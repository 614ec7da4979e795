/*
 * Mutable static market name that steers the launch route. Tests change it and restore the default
 * afterwards.
 */
package com.ralnelia.updateapi;

/**
 * Tells which market this build is for: "google" unless a market's build sets another.
 */
public class UpdateAPI {
	private static String s_Market = "google";

	public static String getS_Market() {
		return s_Market;
	}

	public static void setS_Market(String market) {
		s_Market = market;
	}
}
