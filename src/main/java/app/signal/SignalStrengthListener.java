/*
 * Phone state listener that stores the latest GSM signal strength in a public field and logs a
 * coarse quality bucket.
 */
package app.signal;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.util.Log;

public class SignalStrengthListener extends PhoneStateListener {
    public final String tag ="BGP";
    /**
     * Zero until the first strength callback, then overwritten on each one.
     */
    public  int gsmSignal=0;

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        gsmSignal =signalStrength.getGsmSignalStrength();
        Log.d(tag,"------ gsm signal --> " + gsmSignal);

        // Example: a reading of 25 logs Avarage, 10 logs Weak, 31 logs Good.
        if (gsmSignal > 30) {
            Log.d(tag,"Signal GSM : Good");
        }else if (gsmSignal > 20 && gsmSignal<30){
            Log.d(tag,"Signal GSM : Avarage");
        }else if (gsmSignal<20 && gsmSignal>3 ){
            Log.d(tag,"Signal GSM : Weak");
        }else if (gsmSignal < 3){
            Log.d(tag,"Signal GSM : Very weak");
        }
    }

}
