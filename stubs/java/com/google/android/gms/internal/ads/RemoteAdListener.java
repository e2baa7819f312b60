// Stand-in for the ads SDK's remote ad listener (used only by branches the app never reaches).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface RemoteAdListener {
    void onAdFailedToLoad(int code) throws RemoteException;
}
