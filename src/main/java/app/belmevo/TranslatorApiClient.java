package app.belmevo;

import java.util.concurrent.TimeUnit;

import sf.B_2;
import sf.C_2;

public final class TranslatorApiClient {

    public final C_2 client;

    public TranslatorApiClient() {
        B_2 clientBuilder = new B_2();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // All three builder calls get 60 with TimeUnit.SECONDS, so changing timeUnit affects every
        // one.
        clientBuilder.c(60L, timeUnit);
        clientBuilder.f(60L, timeUnit);
        clientBuilder.h(60L, timeUnit);
        this.client = new C_2(clientBuilder);
    }


}
