package com.ld.cloudsdk;

public final class R {
}
