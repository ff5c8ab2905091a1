/*
 * Resolves a fixed host name through DNS and records the outcome in the activity's
 * connectionStatus field: 1 when the lookup returns an address, 0 when it throws
 * UnknownHostException.
 */
package app.listeners;

import com.prirorio.furtherdifferentiation.MainActivity;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ConnectivityChecker implements Runnable {

    public final MainActivity activity;

    public ConnectivityChecker(MainActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        try {
            if (!InetAddress.getByName("www.google.com").equals("")) {
                activity.connectionStatus = 1;
            } else {
                activity.connectionStatus = 0;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
            activity.connectionStatus = 0;
        }

    }
}
