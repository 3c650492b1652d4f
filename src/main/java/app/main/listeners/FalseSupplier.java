/*
 * A zero-argument Kotlin function that always returns false, shared through one static instance,
 * for callers that expect a Function0.
 */
package app.main.listeners;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseSupplier extends Lambda implements Function0 {

    public final static FalseSupplier instance = new FalseSupplier();

    @Override
    public final Object invoke() {
        return false;
    }

    public FalseSupplier() {
        super(0);
    }
}
