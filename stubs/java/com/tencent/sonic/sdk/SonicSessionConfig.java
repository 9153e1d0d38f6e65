package com.tencent.sonic.sdk;

/** Stand-in for VasSonic's SonicSessionConfig (com.tencent.sonic.sdk, served by no registry here); a plain session has no settings. */
public class SonicSessionConfig {
    private SonicSessionConfig() {
    }

    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
