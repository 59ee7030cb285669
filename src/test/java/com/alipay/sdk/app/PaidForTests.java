package com.alipay.sdk.app;

/** Test-only switch of the Alipay stand-in: while on, PayTask answers that the order was paid. */
public final class PaidForTests {

    private PaidForTests() {
    }

    public static void set(boolean paid) {
        PayTask.paidForTests = paid;
    }
}
