package com.tencent.sonic.sdk;

/** Stand-in for VasSonic (com.tencent.sonic.sdk), which no registry here serves: engine settings; the plain engine has none to set. */
public class SonicConfig {
    private SonicConfig() {
    }

    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
