// Stand-in for the billing library's immutable list factory.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class s_2 {
    public static List j(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
