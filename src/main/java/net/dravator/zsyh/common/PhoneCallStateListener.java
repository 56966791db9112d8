/*
 * Forwards telephony call-state changes to one callback. The constructor registers this instance
 * with the system TelephonyManager for call-state events. Each change is then passed unchanged to
 * the PhoneReceiverListener set afterwards.
 */
package net.dravator.zsyh.common;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallStateListener extends PhoneStateListener {

	private PhoneReceiverListener phoneReceiverListener;
	TelephonyManager tpm;

	public PhoneCallStateListener(Context context) {
		TelephonyManager tpm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Registration happens at construction, so events can arrive as soon as the object exists.
		tpm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {

		// setPhoneReceiverListener has to run before the first event arrives, because the callback
		// is invoked directly.
		phoneReceiverListener.receive(state, incomingNumber);
	}

	public void setPhoneReceiverListener(
			PhoneReceiverListener phoneReceiverListener) {
		this.phoneReceiverListener = phoneReceiverListener;
	}

	public interface PhoneReceiverListener {
		void receive(int state, String number);
	}
}
