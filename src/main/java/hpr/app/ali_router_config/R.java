package hpr.app.ali_router_config;

public final class R {

    private R() {
    }
}
