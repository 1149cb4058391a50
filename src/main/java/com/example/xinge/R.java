package com.example.xinge;

/**
 * Resource ID definitions.
 */
public final class R {

    /**
     * String definitions.
     */
    public static final class string {

        private string() {}

        public static final int app_name = 0x7f0f002d;
    }

    private R() {}

}
