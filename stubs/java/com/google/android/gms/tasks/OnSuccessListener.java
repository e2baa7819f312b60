// Stand-in for the tasks library's OnSuccessListener: onSuccess(result).
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
