// Stand-in for the ads SDK's reward item: c() is the amount.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class cv {
    public final int amount;

    public cv(int amount) {
        this.amount = amount;
    }

    public int c() throws RemoteException {
        return amount;
    }

    public void b() throws RemoteException {
    }
}
