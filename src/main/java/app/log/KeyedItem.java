/*
 * Abstract base whose subclasses must supply a non-null string key.
 */
package app.log;

import androidx.annotation.NonNull;

public abstract class KeyedItem {
    @NonNull
    public abstract String getKey();
}
