package app.main.listeners;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a Kotlin function as the app bar's up fallback. It is stored as given, with no null check.
 */
public final class FunctionCallback implements AppBarConfiguration.OnNavigateUpListener {

    public final Function0 callback;

    public FunctionCallback(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public boolean onNavigateUp() {
        return (Boolean) callback.invoke();
    }
}
