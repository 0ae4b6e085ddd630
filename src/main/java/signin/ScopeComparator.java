/*
 * A stateless singleton that compares scopes with String.compareTo on their URIs, so the order is
 * case-sensitive and follows UTF-16 code units; two scopes with equal URIs compare as 0.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

/**
 * Orders scopes by their scope URI, so GoogleSignInAccount.toJson writes the granted scopes in a
 * fixed order whatever the order of its list.
 */
public final class ScopeComparator implements Comparator<Scope> {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public int compare(Scope first, Scope second) {
        return first.getScopeUri().compareTo(second.getScopeUri());
    }
}
