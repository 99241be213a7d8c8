package com.oppo.mobad.api;

/**
 * Stand-in for the OPPO ad SDK's init parameters; the stand-in has no debug mode to switch.
 */
public class InitParams {

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
