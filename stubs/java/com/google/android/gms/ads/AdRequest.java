// Stand-in for the ads SDK's AdRequest and its Builder (hold nothing: no real request is made).
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder(int kind) {
        }
    }
}
