package com.mh.movie.cipher;

public final class R {
    private R() {
    }
}
