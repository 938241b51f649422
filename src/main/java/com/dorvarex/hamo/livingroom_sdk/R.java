package com.dorvarex.hamo.livingroom_sdk;

public final class R {

    private R() {
    }
}
