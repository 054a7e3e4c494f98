/*
 * Builds a trip history record by hand from an org.json JSONObject instead of through Gson. The
 * constructor copies thirteen keys with opt getters, so absent keys fall back to defaults rather
 * than throwing. The Str methods then turn numbers into SpannableStrings with a 69 px leading
 * number and a unit suffix.
 */
package com.lorlerex.app.mvp.bean;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import com.dodola.rocoo.Hack;

import org.json.JSONObject;

public class TripHistoryData {
	private String orderId;
	private String bikeId;
	private int bikeStr;
	private int totalTime;
	private int freeTimeStr;
	private int totalTimeStr;
	private int cost;
	private int costStr;
	private int status;
	private String comment;
	private double actualFee;
	private String hireDate;
	private String hireTime;
	private String restoreDate;
	private String restoreTime;
	private String remark;
	private String updateTime;
	private double usedTotalTime;
	private boolean evaluated;

	public TripHistoryData(JSONObject jsonObj) {
		// The JSON key id is stored as orderId. Missing keys give "" from optString, 0 from
		// optInt, NaN from optDouble and false from optBoolean.
		orderId = jsonObj.optString("id");
		bikeId = jsonObj.optString("bikeId");
		totalTime = jsonObj.optInt("totalTime");
		status = jsonObj.optInt("status");
		actualFee = jsonObj.optDouble("actualFee");
		hireDate = jsonObj.optString("hireDate");
		hireTime = jsonObj.optString("hireTime");
		restoreDate = jsonObj.optString("restoreDate");
		restoreTime = jsonObj.optString("restoreTime");
		remark = jsonObj.optString("remark");
		updateTime = jsonObj.optString("updateTime");
		usedTotalTime = jsonObj.optDouble("usedTotalTime");
		evaluated = jsonObj.optBoolean("evaluated");
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public double getActualFee() {
		return actualFee;
	}

	public String getBikeId() {
		return bikeId;
	}

	public String getBikeStr() {
		return "自行车编号：" + bikeId;
	}

	public SpannableString getCostStr() {
		// A double prints with a decimal point, so 12 becomes "12.0 元". The span length comes from
		// the same String.valueOf text, so it covers exactly the number.
		SpannableString ss = new SpannableString(actualFee + " 元");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(69);
		ss.setSpan(ass, 0, String.valueOf(actualFee).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public SpannableString getFreeTimeStr() {
		// The number shown is usedTotalTime, so 5.0 gives "5.0 分钟" with characters 0 to 3
		// enlarged.
		SpannableString ss = new SpannableString(usedTotalTime + " 分钟");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(69);
		ss.setSpan(ass, 0, String.valueOf(usedTotalTime).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public String getHireDate() {
		return hireDate;
	}

	public String getHireTime() {
		return hireTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getRestoreDate() {
		return restoreDate;
	}

	public String getRestoreTime() {
		return restoreTime;
	}

	public int getStatus() {
		return status;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public SpannableString getTotalTimeStr() {
		// totalTime is an int, so no decimal appears: 25 gives "25 分钟" with characters 0 to 2
		// enlarged.
		SpannableString ss = new SpannableString(totalTime + " 分钟");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(69);
		ss.setSpan(ass, 0, String.valueOf(totalTime).length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	public double getUsedTotalTime() {
		return usedTotalTime;
	}

	public boolean isEvaluated() {
		return evaluated;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
