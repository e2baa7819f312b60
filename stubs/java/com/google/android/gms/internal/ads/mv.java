// Stand-in for an ads SDK remote listener (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface mv {
    void w(int code) throws RemoteException;
}
