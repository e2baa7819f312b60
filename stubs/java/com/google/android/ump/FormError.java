// Stand-in for the consent SDK's FormError (TaskRunnable also builds one from an SQL string).
package com.google.android.ump;

public class FormError {
    public FormError(String message) {
    }
}
