/*
 * Holds one nullable string in a static field, so every caller, whether through the instance or
 * directly, reads and writes the same value.
 */
package app.holder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ValueHolder {
    @NotNull
    public static final ValueHolder instance = new ValueHolder();

    @Nullable
    public static String value = null;

    @Nullable
    public final String getValue() {
        return value;
    }

    public final void setValue(@Nullable String str) {
        value = str;
    }


}
