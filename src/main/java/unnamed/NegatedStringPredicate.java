package unnamed;

import com.google.common.base.Predicate;

/**
 * Negated string emptiness predicate.
 *
 * <p>This {@link Predicate} returns {@code true} when a string is
 * not empty according to {@link TextUtil#isEmpty(String)}.</p>
 */
public final class NegatedStringPredicate implements Predicate {

    /**
     * Checks whether a string object is not empty.
     *
     * @param input the string to test
     * @return {@code true} when {@link TextUtil#isEmpty(String)} is false,
     *         otherwise {@code false}
     */
    public final boolean apply(Object input) {
        String text;
        // Any input that is not a String throws ClassCastException before the emptiness check.
        if (!TextUtil.isEmpty(text = (String)input)) {
            return true;
        }

        return false;
    }

}
