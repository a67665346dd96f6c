package app.medicine.callbacks;

import java.util.concurrent.TimeUnit;

import sf.B_2;
import sf.C_2;

public final class HttpClientHolder {
    public final C_2 client;

    public HttpClientHolder() {
        B_2 okHttpBuilder = new B_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // All three builder settings get 60 seconds before the client is built from the builder.
        okHttpBuilder.c(60L, timeUnit);
        okHttpBuilder.f(60L, timeUnit);
        okHttpBuilder.h(60L, timeUnit);
        this.client = new C_2(okHttpBuilder);
    }
}
