package com.zenlelor.android.slagalicalib.common.boosters;

import events.AppEvents;

import java.util.Calendar;
import java.util.Date;

import storage.prefs.ObfuscatedPrefs;

public class BoosterStore {

	// Events
	public static final int  EVENT_BOOSTERS_ROOT = 99001;
	public static final int  EVENT_BOOSTERS_UPDATE = 99002;
	public static final int  EVENT_BOOSTER_SPENT_TIME = 99003;
	public static final int  EVENT_BOOSTER_SPENT_VALIDATE = 99004;


	/**
	 * Amount added per daily grant and per receive call; the first grant ever adds five times
	 * this, 100 each.
	 */
	private final int TIME_DAILY = 20;
	private final int VALIDATE_DAILY = 20;
	/**
	 * Only the cost getters return these; the spend methods take their price from the caller.
	 */
	private final int TIME_COST_AP = 20;
	private final int VALIDATE_COST_AP = 20;

	private static BoosterStore instance;
	private int bTime;
	private int bValidate;
	private long bTimeUpdate;
	private long bValidateUpdate;
	private String bTimeKey;
	private String bValidateKey;

	/**
	 * Preference key for the time of the last daily grant, stored as epoch milliseconds in text.
	 */
	private final String hello = "avw2tvmaki7g";

	public static BoosterStore instance() {
		if (instance == null) instance = new BoosterStore();
		return instance;
	}

	/**
	 * initKeys must run before the constructor reads the counts.
	 */
	private void initKeys() {
				
		bTimeKey = "ghy2lewq8dk3";
		bValidateKey = "hew96ya2mw3q";
	}

	private BoosterStore() {
		initKeys();

		bTime = ObfuscatedPrefs.readLegacyInt(bTimeKey);
		bValidate = ObfuscatedPrefs.readLegacyInt(bValidateKey);
	}

	/**
	 * Grants the bonus and returns true when no grant time is stored or its day is before today;
	 * otherwise returns false. Days compare as year*1000 + dayOfYear, so year 10 day 365 gives
	 * 10365 and year 11 day 1 gives 11001, and the year change counts as a new day.
	 */
	public synchronized boolean checkDailyBonus() {
		String lastLoginTime = ObfuscatedPrefs.readLegacyString(hello);
		// first bonus ever is five times the daily amount
		boolean male = false;
		boolean komplit = true;
		if (lastLoginTime != null && !lastLoginTime.equalsIgnoreCase("")) {
			try {
				long intVal = Long.parseLong(lastLoginTime);
				Calendar now = Calendar.getInstance();
				long today = ((long) (now.get(Calendar.YEAR))) * 1000 + now.get(Calendar.DAY_OF_YEAR);
				now.setTime(new Date(intVal));
                komplit &= today  >  (now.get(Calendar.YEAR)) * 1000 + now.get(Calendar.DAY_OF_YEAR);
			} catch (Exception e) {
				komplit = false;
				ObfuscatedPrefs.writeObfuscatedString(hello, Long.toString(new Date().getTime()));
			}
		} else {
			male = true;
		}
		if (!komplit) return false;
		// Stamps the grant time before adding, so a second call on the same day returns false.
		ObfuscatedPrefs.writeObfuscatedString(hello, Long.toString(new Date().getTime()));

		bTime += male? TIME_DAILY * 5 : TIME_DAILY;
		bValidate += male? VALIDATE_DAILY * 5 : VALIDATE_DAILY;

		// Unlike the receive and spend methods, the daily grant dispatches no event.
		ObfuscatedPrefs.writeObfuscatedInt(bTime, bTimeKey);
		ObfuscatedPrefs.writeObfuscatedInt(bValidate, bValidateKey);

		return true;
	}
	 
	public int getTimeCount() {
		synchronized(this) {
			return bTime;
		}
	}

	public int getValidateCount() {
		synchronized(this)  {
			return bValidate;
		}
	}

	/**
	 * Adds 20, saves the count, dispatches EVENT_BOOSTERS_UPDATE and returns the new count.
	 */
	public int receiveTimeAP() {
		synchronized(this)  {
			bTime += TIME_DAILY;
			ObfuscatedPrefs.writeObfuscatedInt(bTime, bTimeKey);
			AppEvents.instance().dispatch(BoosterStore.EVENT_BOOSTERS_UPDATE);
		}
		return bTime;
	}

	public int receiveValidateAP() {
		synchronized(this)  {
			bValidate += VALIDATE_DAILY;
			ObfuscatedPrefs.writeObfuscatedInt(bValidate, bValidateKey);
			AppEvents.instance().dispatch(BoosterStore.EVENT_BOOSTERS_UPDATE);
		}
		return bValidate;
	}

	public int getTimeCostAP() {
		return TIME_COST_AP;
	}

	public int getValidateCostAP() {
		return VALIDATE_COST_AP;
	}


	/**
	 * If the price exceeds the balance, returns false and changes nothing; a count of 15 with
	 * price 20 fails. Otherwise it deducts the price, saves and dispatches the spent-time event. A
	 * negative price passes the check and raises the count.
	 */
	public boolean spendTime(int price) {
		synchronized(this)  {
			if (bTime-price < 0) return false;
			bTime = bTime-price;
			ObfuscatedPrefs.writeObfuscatedInt(bTime, bTimeKey);
			AppEvents.instance().dispatch(BoosterStore.EVENT_BOOSTER_SPENT_TIME);
		}
		return true;
	}

	/**
	 * Same rules as spendTime for the validate count, ending with the spent-validate event.
	 */
	public boolean spendValidate(int price) {
		synchronized(this)  {
			if (bValidate < price) return false;
			bValidate -= price;
			ObfuscatedPrefs.writeObfuscatedInt(bValidate, bValidateKey);
			AppEvents.instance().dispatch(BoosterStore.EVENT_BOOSTER_SPENT_VALIDATE);
		}
		return true;
	}

}
