package com.pelvivel.thread;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f100042;

        private string() {}
    }

    private R() {}
}
