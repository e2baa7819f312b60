// Stand-in for the consent SDK's ConsentRequestParameters (carry nothing).
package com.google.android.ump;

public class ConsentRequestParameters {
}
