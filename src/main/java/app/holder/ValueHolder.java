package app.holder;

import hZ.j_2;
import hZ.s_2;

public final class ValueHolder {
    @j_2
    public static final ValueHolder instance = new ValueHolder();

    /**
     * This field is static, so every instance shares the one value. It starts as null.
     */
    @s_2
    public static String value = null;

    @s_2
    public final String getValue() {
        return value;
    }

    public final void setValue(@s_2 String str) {
        value = str;
    }


}
