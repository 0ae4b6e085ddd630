/*
 * Immutable value holding four padding edges plus two further ints, lpw and lph, all fixed at
 * construction. Each field has two getters that return the same value, copy produces a modified
 * instance, and equals, hashCode and toString all cover all six fields. Two instances with equal
 * numbers therefore behave as the same key in hash-based collections.
 */
package app.insets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class InitialPadding {

    public InitialPadding(int left, int top, int right, int bottom, int lpw, int lph) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.lpw = lpw;
        this.lph = lph;
    }

    /**
     * Each getX and getXValue pair reads the same field, so either can be used.
     */
    public final int getLeft() {
        return this.left;
    }

    public final int getLeftValue() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getTopValue() {
        return this.top;
    }

    public final int getRight() {
        return this.right;
    }

    public final int getRightValue() {
        return this.right;
    }

    public final int getBottom() {
        return this.bottom;
    }

    public final int getBottomValue() {
        return this.bottom;
    }

    public final int getLpw() {
        return this.lpw;
    }

    public final int getLpwValue() {
        return this.lpw;
    }

    public final int getLph() {
        return this.lph;
    }

    public final int getLphValue() {
        return this.lph;
    }

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;
    public final int lpw;
    public final int lph;

    /**
     * Always returns a new object built only from the arguments; the receiver's values are not
     * used.
     */
    @NonNull
    public final InitialPadding copy(int left, int top, int right, int bottom, int lpw, int lph) {
        return new InitialPadding(left, top, right, bottom, lpw, lph);
    }

    // defaultBit中置位的参数取当前对象的值
    public static InitialPadding copy(InitialPadding initialPadding, int left, int top, int right, int bottom, int lpw, int lph, int defaultBit, Object defaultFlag) {
        // Each set bit of defaultBit keeps the receiver's value for one field: 1 left, 2 top, 4
        // right, 8 bottom, 16 lpw, 32 lph. With defaultBit 5 (1|4), left and right come from
        // initialPadding and the other four from the arguments.
        return initialPadding.copy((defaultBit & 1) != 0 ? initialPadding.left : left, (defaultBit & 2) != 0 ? initialPadding.top : top, (defaultBit & 4) != 0 ? initialPadding.right : right, (defaultBit & 8) != 0 ? initialPadding.bottom : bottom, (defaultBit & 16) != 0 ? initialPadding.lpw : lpw, (defaultBit & 32) != 0 ? initialPadding.lph : lph);
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31, so swapping top and bottom usually changes
        // the hash; it stays consistent with equals because both use all six fields.
        int result = Integer.hashCode(this.left);
        result = (31 * result) + Integer.hashCode(this.top);
        result = (31 * result) + Integer.hashCode(this.right);
        result = (31 * result) + Integer.hashCode(this.bottom);
        result = (31 * result) + Integer.hashCode(this.lpw);
        result = (31 * result) + Integer.hashCode(this.lph);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true and a null or non-InitialPadding argument returns false;
        // otherwise fields are compared in order, and the first mismatch returns false.
        if (this != other) {
            if (other instanceof InitialPadding) {
                if (this.left != ((InitialPadding) other).left) {
                    return false;
                } else if (this.top != ((InitialPadding) other).top) {
                    return false;
                } else if (this.right != ((InitialPadding) other).right) {
                    return false;
                } else if (this.bottom != ((InitialPadding) other).bottom) {
                    return false;
                } else if (this.lpw != ((InitialPadding) other).lpw) {
                    return false;
                } else if (this.lph != ((InitialPadding) other).lph) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    @NonNull
    public String toString() {
        // Prints e.g. InitialPaddingWrap(left=0, top=24, right=0, bottom=0, lpw=-1, lph=-2).
        return "InitialPaddingWrap(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ", lpw=" + this.lpw + ", lph=" + this.lph + ')';
    }
}
