package app.main.listeners;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a Kotlin function. It is stored as given, with no null check.
 */
public final class FunctionCallback implements b.t.w.c_2.b_2 {

    public final Function0 callback;

    public FunctionCallback(Function0 callback) {
        super();
        this.callback = callback;
    }
}
