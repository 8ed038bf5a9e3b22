package com.mirolio.truemobilecaller.model;

/**
 * Holds one number with two flags, one for messages and one for calls.
 */
public class ListModel {

	private String number = "";
	private boolean chkMsg = false, chkCall = false;

	public ListModel(String number , boolean chkMsg , boolean chkCall) {
		this.number = number;
		this.chkMsg = chkMsg;
		this.chkCall = chkCall;

	}

	public String getNumber() {
		return this.number;
	}

	public void setMsg(boolean value) {
		this.chkMsg = value;
	}

	public void setCall(boolean value) {
		this.chkCall = value;
	}

	public boolean getMsg() {
		return this.chkMsg;
	}

	public boolean getCall() {
		return this.chkCall;
	}

}
