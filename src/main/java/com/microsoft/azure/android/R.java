package com.microsoft.azure.android;

public final class R {
    public static final class string {
        public static final int dummyString=0x7f0f003c;
        private string() {}
    }

    private R() {}
}
