/*
 * Identity mapping that casts each value to Integer.
 */
package app.statuses;

import androidx.arch.core.util.Function;

@SuppressWarnings("ALL")
public final class IntegerMapper implements Function {
	@Override
	public final Object apply(Object source) {
		return (Integer) source;
	}
}
