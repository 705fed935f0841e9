package com.valdano.readysetmonsters.resources;

public final class R {
    private R() {}

    public final static class xml{
        private xml() {}
        public final static int network_security_config = 2131623937;
    }
}
