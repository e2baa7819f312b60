// Stand-in for an ads SDK remote listener (used only by branches the app never reaches).
package c4;

import android.os.RemoteException;

public interface x_2 {
    void I(int code) throws RemoteException;
}
