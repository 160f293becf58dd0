// Stand-in for Google+ sign-in options, which the sign-in helper stand-in only keeps.
package com.google.android.gms.plus;

public final class Plus {

    private Plus() {
    }

    public static final class PlusOptions {

        private PlusOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
