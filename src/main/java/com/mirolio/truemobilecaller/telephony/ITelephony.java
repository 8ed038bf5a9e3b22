/*
 * Declares a contract of three call-control operations: ending a call, answering a ringing call,
 * and silencing the ringer.
 */
package com.mirolio.truemobilecaller.telephony;

public interface ITelephony {
	boolean endCall();

	void answerRingingCall();

	void silenceRinger();
}
